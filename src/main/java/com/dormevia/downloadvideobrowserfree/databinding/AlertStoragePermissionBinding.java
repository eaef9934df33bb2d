/*
 * View binding for the alert_storage_permission layout, whose root is a ScrollView that holds a
 * messageText TextView. inflate builds it with no parent, so the caller decides where the root
 * view is placed.
 */
package com.dormevia.downloadvideobrowserfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dormevia.downloadvideobrowserfree.R;

public final class AlertStoragePermissionBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView messageText;

  public AlertStoragePermissionBinding(@NonNull ScrollView rootView,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @NonNull
  public static AlertStoragePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.alert_storage_permission, null, false);
    // The root must be a ScrollView, or the cast throws. messageText is looked up by id inside the
    // inflated tree, not in any outer view.
    return new AlertStoragePermissionBinding((ScrollView) root, (TextView) root.findViewById(R.id.messageText));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
