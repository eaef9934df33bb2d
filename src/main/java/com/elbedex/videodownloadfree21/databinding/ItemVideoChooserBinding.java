/*
 * Inflates a selectable video card for a chooser list and holds its check icon, video image, and
 * name and info text views. The static inflate verifies the four required children in order and
 * returns a binding, or throws an exception naming the first ID it did not find.
 */
package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemVideoChooserBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final ShapeableImageView videoImage;

    @NonNull
    public final TextView videoInfoText;

    @NonNull
    public final TextView videoNameText;

    /**
     * The card root comes first, then the children in field order, and inflate passes them the
     * same way.
     */
    public ItemVideoChooserBinding(@NonNull CardView cardView, @NonNull ImageView img_check, @NonNull ShapeableImageView img_video, @NonNull TextView tv_video_info, @NonNull TextView tv_video_name) {
        this.rootView = cardView;
        this.checkImage = img_check;
        this.videoImage = img_video;
        this.videoInfoText = tv_video_info;
        this.videoNameText = tv_video_name;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemVideoChooserBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // attachToRoot false keeps the card out of the parent, which only supplies LayoutParams.
        View root = layoutInflater.inflate(R.layout.item_video_chooser, viewGroup, false);
        // id tracks the lookup in progress. If tv_video_info is missing, the check icon and image
        // have passed, and the exception reports tv_video_info.
        int id = R.id.img_check;
        ImageView checkImage = ViewBindings.findChildViewById(root, id);
        if (checkImage != null) {
            id = R.id.img_video;
            ShapeableImageView videoImage = ViewBindings.findChildViewById(root, id);
            if (videoImage != null) {
                id = R.id.tv_video_info;
                TextView videoInfoText = ViewBindings.findChildViewById(root, id);
                if (videoInfoText != null) {
                    id = R.id.tv_video_name;
                    TextView videoNameText = ViewBindings.findChildViewById(root, id);
                    if (videoNameText != null) {
                        // The root is cast to CardView only once all four children exist.
                        return new ItemVideoChooserBinding((CardView) root, checkImage, videoImage, videoInfoText, videoNameText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
