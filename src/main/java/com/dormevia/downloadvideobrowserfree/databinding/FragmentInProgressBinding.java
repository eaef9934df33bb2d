package com.dormevia.downloadvideobrowserfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dormevia.downloadvideobrowserfree.R;

/**
 * The downloads in progress (fragment_in_progress): loading, empty state and list.
 */
public final class FragmentInProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvVideo;

  private FragmentInProgressBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.progressBar = (ProgressBar) views[0];
    this.llEmpty = (LinearLayout) views[1];
    this.rvVideo = (RecyclerView) views[2];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInProgressBinding bind(@NonNull View rootView) {
    return new FragmentInProgressBinding((FrameLayout) rootView, RequiredViews.find(rootView,
        R.id.progressBar, R.id.llEmpty, R.id.rvVideo));
  }
}
