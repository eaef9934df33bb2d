/*
 * Inflates the video row layout for the file list and holds its card root, check box, more icon,
 * video image and two text views for an adapter to fill. The static inflate checks the required
 * children one at a time and returns a binding only when every one is present; otherwise it throws
 * an exception naming the first missing ID.
 */
package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemMyFileVideoBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final ShapeableImageView videoImage;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView nameText;

    /**
     * The card root is the fifth argument and the video image the last, which differs from the
     * field order; inflate passes them in this order.
     */
    public ItemMyFileVideoBinding(@NonNull CheckBox check_box, @NonNull ImageView img_music_more, @NonNull TextView txt_video_info, @NonNull TextView txt_video_name, @NonNull CardView cardView, @NonNull ShapeableImageView img_video) {
        this.rootView = cardView;
        this.checkBox = check_box;
        this.moreImage = img_music_more;
        this.videoImage = img_video;
        this.infoText = txt_video_info;
        this.nameText = txt_video_name;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMyFileVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false gives the row LayoutParams from that parent
        // but does not attach it.
        View root = layoutInflater.inflate(R.layout.item_my_file_video, viewGroup, false);
        int id = R.id.checkb;
        CheckBox checkBox = ViewBindings.findChildViewById(root, id);
        if (checkBox != null) {
            // Unlike the music row, the more icon is checked before the video image, so if both
            // are missing the reported name is img_music_more.
            id = R.id.img_music_more;
            ImageView moreImage = ViewBindings.findChildViewById(root, id);
            if (moreImage != null) {
                id = R.id.img_video;
                ShapeableImageView videoImage = ViewBindings.findChildViewById(root, id);
                if (videoImage != null) {
                    id = R.id.txt_video_info;
                    TextView infoText = ViewBindings.findChildViewById(root, id);
                    if (infoText != null) {
                        id = R.id.txt_video_name;
                        TextView nameText = ViewBindings.findChildViewById(root, id);
                        if (nameText != null) {
                            return new ItemMyFileVideoBinding(checkBox, moreImage, infoText, nameText, (CardView) root, videoImage);
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored int ID into a readable resource name, so the exception
        // shows which lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
