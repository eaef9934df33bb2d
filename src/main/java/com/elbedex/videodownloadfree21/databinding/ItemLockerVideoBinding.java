package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_locker_video; the root is also cardView.
 */
public final class ItemLockerVideoBinding implements ViewBinding {
    public final androidx.cardview.widget.CardView rootView;
    public final androidx.cardview.widget.CardView cardView;
    public final ImageView imCheck;
    public final com.google.android.material.imageview.ShapeableImageView imgVideo;
    public final TextView txtVideoInfo;
    public final TextView txtVideoName;

    public ItemLockerVideoBinding(androidx.cardview.widget.CardView rootView, androidx.cardview.widget.CardView cardView, ImageView imCheck, com.google.android.material.imageview.ShapeableImageView imgVideo, TextView txtVideoInfo, TextView txtVideoName) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imCheck = imCheck;
        this.imgVideo = imgVideo;
        this.txtVideoInfo = txtVideoInfo;
        this.txtVideoName = txtVideoName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
