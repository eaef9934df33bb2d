package com.dormevia.downloadvideobrowserfree.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the scrolling root and message view of the storage permission alert; getRoot returns the
 * constructor's rootView.
 */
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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
