/*
 * View binding for the alert_no_internet layout: a ConstraintLayout root plus its messageText
 * TextView. inflate builds the tree with no parent, and the root can then be handed to a dialog or
 * other container through getRoot.
 */
package com.dormevia.downloadvideobrowserfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dormevia.downloadvideobrowserfree.R;

public final class AlertNoInternetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  public AlertNoInternetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @NonNull
  public static AlertNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.alert_no_internet, null, false);
    // The root is cast to ConstraintLayout and messageText is looked up by id inside that same
    // tree. The constructor stores both references as given.
    return new AlertNoInternetBinding((ConstraintLayout) root, (TextView) root.findViewById(R.id.messageText));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
