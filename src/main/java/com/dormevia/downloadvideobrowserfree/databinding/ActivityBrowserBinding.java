package com.dormevia.downloadvideobrowserfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the browser activity; getRoot returns the same CoordinatorLayout passed to the
 * constructor.
 */
public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  public ActivityBrowserBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
