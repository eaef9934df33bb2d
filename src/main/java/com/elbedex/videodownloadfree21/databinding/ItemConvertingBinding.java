package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_converting: one queued conversion with its progress and cancel button.
 * The caller looks the views up and builds it.
 */
public final class ItemConvertingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgCancel;
    @NonNull
    public final ImageView imgThumbnail;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvProgress;

    public ItemConvertingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCancel, @NonNull ImageView imgThumbnail, @NonNull ProgressBar progressBar, @NonNull TextView tvName, @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.imgCancel = imgCancel;
        this.imgThumbnail = imgThumbnail;
        this.progressBar = progressBar;
        this.tvName = tvName;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
