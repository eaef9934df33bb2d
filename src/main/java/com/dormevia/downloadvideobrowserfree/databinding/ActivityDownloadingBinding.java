package com.dormevia.downloadvideobrowserfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import com.dormevia.downloadvideobrowserfree.R;

/**
 * The downloads screen (activity_downloading): toolbar, tabs and the list's container.
 */
public final class ActivityDownloadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout container;

  private ActivityDownloadingBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.imgBack = (ImageView) views[0];
    this.imgMenu = (ImageView) views[1];
    this.tabLayout = (TabLayout) views[2];
    this.container = (FrameLayout) views[3];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadingBinding bind(@NonNull View rootView) {
    return new ActivityDownloadingBinding((LinearLayout) rootView, RequiredViews.find(rootView,
        R.id.imgBack, R.id.imgMenu, R.id.tabLayout, R.id.container));
  }
}
