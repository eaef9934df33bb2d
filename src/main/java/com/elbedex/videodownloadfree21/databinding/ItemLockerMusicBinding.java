package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_locker_music; img_audio is checked by the caller but not kept.
 */
public final class ItemLockerMusicBinding implements ViewBinding {
    public final androidx.cardview.widget.CardView rootView;
    public final ImageView imCheck;
    public final TextView txtMusicInfo;
    public final TextView txtMusicName;

    public ItemLockerMusicBinding(androidx.cardview.widget.CardView rootView, ImageView imCheck, TextView txtMusicInfo, TextView txtMusicName) {
        this.rootView = rootView;
        this.imCheck = imCheck;
        this.txtMusicInfo = txtMusicInfo;
        this.txtMusicName = txtMusicName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
