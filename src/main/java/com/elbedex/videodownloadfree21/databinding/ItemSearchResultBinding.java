/*
 * Inflates one search-result card and exposes its download icon, image, upload date, channel name,
 * duration and title views. The static inflate checks the six required children in a fixed order
 * and builds the binding only when all are found; otherwise it throws and names the missing one.
 * Unlike the file-list rows, the constructor takes the card root first and the rest in the same
 * order as the fields.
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

public final class ItemSearchResultBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView downloadImage;

    @NonNull
    public final ShapeableImageView musicImage;

    @NonNull
    public final TextView uploadDateText;

    @NonNull
    public final TextView channelNameText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView titleText;

    public ItemSearchResultBinding(@NonNull CardView cardView, @NonNull ImageView img_download, @NonNull ShapeableImageView img_music, @NonNull TextView tv_upload_date, @NonNull TextView txt_channel_name, @NonNull TextView txt_duration, @NonNull TextView txt_title_video) {
        this.rootView = cardView;
        this.downloadImage = img_download;
        this.musicImage = img_music;
        this.uploadDateText = tv_upload_date;
        this.channelNameText = txt_channel_name;
        this.durationText = txt_duration;
        this.titleText = txt_title_video;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // The parent, which may be null, only supplies LayoutParams; attachToRoot false leaves
        // attaching the card to the caller.
        View root = layoutInflater.inflate(R.layout.item_search_result, viewGroup, false);
        // The checks run in this order: download icon, image, upload date, channel name, duration,
        // title. If txt_duration is missing, the first four have passed, id equals
        // R.id.txt_duration, and the exception names that ID.
        int id = R.id.img_download;
        ImageView downloadImage = ViewBindings.findChildViewById(root, id);
        if (downloadImage != null) {
            id = R.id.img_music;
            ShapeableImageView musicImage = ViewBindings.findChildViewById(root, id);
            if (musicImage != null) {
                id = R.id.tv_upload_date;
                TextView uploadDateText = ViewBindings.findChildViewById(root, id);
                if (uploadDateText != null) {
                    id = R.id.txt_channel_name;
                    TextView channelNameText = ViewBindings.findChildViewById(root, id);
                    if (channelNameText != null) {
                        id = R.id.txt_duration;
                        TextView durationText = ViewBindings.findChildViewById(root, id);
                        if (durationText != null) {
                            id = R.id.txt_title_video;
                            TextView titleText = ViewBindings.findChildViewById(root, id);
                            if (titleText != null) {
                                // The root is cast to CardView only after every child check
                                // passes; any other root type raises ClassCastException here.
                                return new ItemSearchResultBinding((CardView) root, downloadImage, musicImage, uploadDateText, channelNameText, durationText, titleText);
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever check failed first; getResourceName converts the int held in id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
