package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_video_chooser: the video grid with its loading and empty views.
 * The caller looks the views up and builds it.
 */
public final class ActivityVideoChooserBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ListEmptyViewBinding llEmpty;
    @NonNull
    public final ProgressBar prLoading;
    @NonNull
    public final RecyclerView rvVideo;

    public ActivityVideoChooserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack, @NonNull ListEmptyViewBinding llEmpty, @NonNull ProgressBar prLoading, @NonNull RecyclerView rvVideo) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.llEmpty = llEmpty;
        this.prLoading = prLoading;
        this.rvVideo = rvVideo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
