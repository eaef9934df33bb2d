package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;

/** Binding for item_audio_chooser: one audio row with its check mark in the chooser list. */
public final class ItemAudioChooserBinding implements ViewBinding {

    public final CardView rootView;
    public final ImageView imgAudio;
    public final ImageView imgCheck;
    public final TextView tvAudioInfo;
    public final TextView tvAudioName;

    public ItemAudioChooserBinding(CardView rootView, ImageView imgAudio, ImageView imgCheck, TextView tvAudioInfo, TextView tvAudioName) {
        this.rootView = rootView;
        this.imgAudio = imgAudio;
        this.imgCheck = imgCheck;
        this.tvAudioInfo = tvAudioInfo;
        this.tvAudioName = tvAudioName;
    }

    /** The caller has already checked that the four views exist. */
    public static ItemAudioChooserBinding bind(View view) {
        return new ItemAudioChooserBinding((CardView) view,
                ViewBindings.findChildViewById(view, R.id.img_audio),
                ViewBindings.findChildViewById(view, R.id.img_check),
                ViewBindings.findChildViewById(view, R.id.tv_audio_info),
                ViewBindings.findChildViewById(view, R.id.tv_audio_name));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
