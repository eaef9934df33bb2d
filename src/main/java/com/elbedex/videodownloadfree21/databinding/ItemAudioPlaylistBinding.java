package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;

/** Binding for item_audio_playlist: a playlist row with its title and number of audios. */
public final class ItemAudioPlaylistBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageView imageArrow;
    public final ImageView imageAvatar;
    public final TextView textAudioCount;
    public final TextView textTitle;

    public ItemAudioPlaylistBinding(LinearLayout rootView, ImageView imageArrow, ImageView imageAvatar, TextView textAudioCount, TextView textTitle) {
        this.rootView = rootView;
        this.imageArrow = imageArrow;
        this.imageAvatar = imageAvatar;
        this.textAudioCount = textAudioCount;
        this.textTitle = textTitle;
    }

    /** The caller has already checked that the four views exist. */
    public static ItemAudioPlaylistBinding bind(View view) {
        return new ItemAudioPlaylistBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.image_arrow),
                ViewBindings.findChildViewById(view, R.id.image_avatar),
                ViewBindings.findChildViewById(view, R.id.text_audio_count),
                ViewBindings.findChildViewById(view, R.id.text_title));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
