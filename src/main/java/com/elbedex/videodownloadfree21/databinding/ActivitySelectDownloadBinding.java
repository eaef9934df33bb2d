package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_select_download; SelectDownloadActivity looks the views up and builds it.
 */
public final class ActivitySelectDownloadBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final FrameLayout flSettingFragment;
    public final ImageView imBack;
    public final LinearLayout llPhone;
    public final LinearLayout llSdCard;
    public final TextView txtInfoPhone;
    public final TextView txtInfoSdCard;

    public ActivitySelectDownloadBinding(RelativeLayout rootView, FrameLayout flSettingFragment, ImageView imBack, LinearLayout llPhone, LinearLayout llSdCard, TextView txtInfoPhone, TextView txtInfoSdCard) {
        this.rootView = rootView;
        this.flSettingFragment = flSettingFragment;
        this.imBack = imBack;
        this.llPhone = llPhone;
        this.llSdCard = llSdCard;
        this.txtInfoPhone = txtInfoPhone;
        this.txtInfoSdCard = txtInfoSdCard;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
