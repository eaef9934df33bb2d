package com.dormevia.downloadvideobrowserfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dormevia.downloadvideobrowserfree.R;

/**
 * The download sheet (bottom_sheet_download): name, thumbnail, storage left, qualities, buttons.
 */
public final class BottomSheetDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final RelativeLayout rlRename;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtAvi;

  @NonNull
  public final RelativeLayout rlInfoSDCard;

  @NonNull
  public final ProgressBar progressBarSd;

  @NonNull
  public final TextView txtAviSd;

  @NonNull
  public final RecyclerView rvQuality;

  @NonNull
  public final RelativeLayout rlDownload;

  private BottomSheetDownloadBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.imgBack = (ImageView) views[0];
    this.imgThumbnail = (ImageView) views[1];
    this.tvName = (TextView) views[2];
    this.tvSize = (TextView) views[3];
    this.rlRename = (RelativeLayout) views[4];
    this.progressBar = (ProgressBar) views[5];
    this.txtAvi = (TextView) views[6];
    this.rlInfoSDCard = (RelativeLayout) views[7];
    this.progressBarSd = (ProgressBar) views[8];
    this.txtAviSd = (TextView) views[9];
    this.rvQuality = (RecyclerView) views[10];
    this.rlDownload = (RelativeLayout) views[11];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDownloadBinding bind(@NonNull View rootView) {
    return new BottomSheetDownloadBinding((LinearLayout) rootView, RequiredViews.find(rootView,
        R.id.imgBack, R.id.imgThumbnail, R.id.tvName, R.id.tvSize, R.id.rlRename, R.id.progressBar,
        R.id.txtAvi, R.id.rlInfoSDCard, R.id.progressBarSd, R.id.txtAviSd, R.id.rvQuality,
        R.id.rlDownload));
  }
}
