package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;

/** Binding for item_video_playlist: a playlist row with its thumbnail, title and video count. */
public final class ItemVideoPlaylistBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageView imageAvatar;
    public final TextView textTitle;
    public final TextView textVideoCount;

    public ItemVideoPlaylistBinding(LinearLayout rootView, ImageView imageAvatar, TextView textTitle, TextView textVideoCount) {
        this.rootView = rootView;
        this.imageAvatar = imageAvatar;
        this.textTitle = textTitle;
        this.textVideoCount = textVideoCount;
    }

    public static ItemVideoPlaylistBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_video_playlist, parent, attachToParent);
        int id = R.id.image_avatar;
        ImageView imageAvatar = ViewBindings.findChildViewById(root, id);
        if (imageAvatar != null) {
            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(root, id);
            if (textTitle != null) {
                id = R.id.text_video_count;
                TextView textVideoCount = ViewBindings.findChildViewById(root, id);
                if (textVideoCount != null) {
                    return new ItemVideoPlaylistBinding((LinearLayout) root, imageAvatar, textTitle, textVideoCount);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
