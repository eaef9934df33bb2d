package com.dormevia.downloadvideobrowserfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import com.dormevia.downloadvideobrowserfree.R;

/**
 * One download in progress (item_in_progress).
 */
public final class ItemInProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final ImageView imgPause;

  @NonNull
  public final ImageView imgResume;

  @NonNull
  public final ImageView imgCancel;

  private ItemInProgressBinding(@NonNull RelativeLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.imgThumbnail = (ImageView) views[0];
    this.imgIcon = (ImageView) views[1];
    this.tvName = (TextView) views[2];
    this.tvSize = (TextView) views[3];
    this.progressBar = (CircularProgressBar) views[4];
    this.imgPause = (ImageView) views[5];
    this.imgResume = (ImageView) views[6];
    this.imgCancel = (ImageView) views[7];
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInProgressBinding bind(@NonNull View rootView) {
    return new ItemInProgressBinding((RelativeLayout) rootView, RequiredViews.find(rootView,
        R.id.imgThumbnail, R.id.imgIcon, R.id.tvName, R.id.tvSize, R.id.progressBar, R.id.imgPause,
        R.id.imgResume, R.id.imgCancel));
  }
}
