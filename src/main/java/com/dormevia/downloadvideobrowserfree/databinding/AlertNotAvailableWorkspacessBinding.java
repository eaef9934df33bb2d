/*
 * View binding for the alert_not_available_workspacess layout. It holds the ConstraintLayout root
 * and its messageText TextView, and has the same shape as the other alert bindings. inflate
 * creates a parentless tree, and getRoot exposes it for display.
 */
package com.dormevia.downloadvideobrowserfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dormevia.downloadvideobrowserfree.R;

public final class AlertNotAvailableWorkspacessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  public AlertNotAvailableWorkspacessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @NonNull
  public static AlertNotAvailableWorkspacessBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.alert_not_available_workspacess, null, false);
    // Casts the inflated root to ConstraintLayout, and finds messageText by id below that root. A
    // root of another type throws ClassCastException.
    return new AlertNotAvailableWorkspacessBinding((ConstraintLayout) root, (TextView) root.findViewById(R.id.messageText));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
