package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_videos_chooser: search, the video list, the selection count and the convert button.
 * The caller looks the views up and builds it.
 */
public final class FragmentVideosChooserBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CardView cvCount;
    @NonNull
    public final EditText edtSearch;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgClearSearch;
    @NonNull
    public final ImageView imgThumbnail;
    @NonNull
    public final ListEmptyViewBinding llEmpty;
    @NonNull
    public final ProgressBar prLoading;
    @NonNull
    public final RecyclerView rvVideo;
    @NonNull
    public final TextView tvConvert;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvSelected;

    public FragmentVideosChooserBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvCount, @NonNull EditText edtSearch, @NonNull ImageView imgBack, @NonNull ImageView imgClearSearch, @NonNull ImageView imgThumbnail, @NonNull ListEmptyViewBinding llEmpty, @NonNull ProgressBar prLoading, @NonNull RecyclerView rvVideo, @NonNull TextView tvConvert, @NonNull TextView tvCount, @NonNull TextView tvSelected) {
        this.rootView = rootView;
        this.cvCount = cvCount;
        this.edtSearch = edtSearch;
        this.imgBack = imgBack;
        this.imgClearSearch = imgClearSearch;
        this.imgThumbnail = imgThumbnail;
        this.llEmpty = llEmpty;
        this.prLoading = prLoading;
        this.rvVideo = rvVideo;
        this.tvConvert = tvConvert;
        this.tvCount = tvCount;
        this.tvSelected = tvSelected;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
