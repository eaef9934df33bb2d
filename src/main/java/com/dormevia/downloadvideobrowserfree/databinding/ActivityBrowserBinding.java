/*
 * View binding for the activity_browser layout, whose root is a CoordinatorLayout. inflate creates
 * the view tree, and getRoot hands that root to whatever shows the screen.
 */
package com.dormevia.downloadvideobrowserfree.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dormevia.downloadvideobrowserfree.R;

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  public ActivityBrowserBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root's layout parameters are not resolved
    // against a container. The cast assumes the layout's root is a CoordinatorLayout; any other
    // root type throws ClassCastException.
    return new ActivityBrowserBinding((CoordinatorLayout) inflater.inflate(R.layout.activity_browser, null, false));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
