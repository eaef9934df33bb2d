package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_video_square: one grid cell, a thumbnail and its duration.
 * The caller looks the views up and builds it.
 */
public final class ItemVideoSquareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgThumbnail;
    @NonNull
    public final TextView tvDuration;

    public ItemVideoSquareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgThumbnail, @NonNull TextView tvDuration) {
        this.rootView = rootView;
        this.imgThumbnail = imgThumbnail;
        this.tvDuration = tvDuration;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
