/*
 * Inflates the music row layout for the file list and keeps direct references to its card root,
 * check box, audio image, more icon and two text views, so a row can be filled without repeated
 * lookups. The static inflate builds the tree, checks each required child in a fixed order, and
 * either returns a complete binding or throws an exception that names the first view it could not
 * find.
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

public final class ItemMyFileMusicBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ShapeableImageView audioImage;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView nameText;

    /**
     * Parameters are not in field order: the card root comes fifth and the audio image last, so a
     * caller must follow this signature, as inflate does, and not the field list.
     */
    public ItemMyFileMusicBinding(@NonNull CheckBox check_box, @NonNull ImageView img_music_more, @NonNull TextView txt_music_info, @NonNull TextView txt_music_name, @NonNull CardView cardView, @NonNull ShapeableImageView img_audio) {
        this.rootView = cardView;
        this.checkBox = check_box;
        this.audioImage = img_audio;
        this.moreImage = img_music_more;
        this.infoText = txt_music_info;
        this.nameText = txt_music_name;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMyFileMusicBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // With attachToRoot false, the inflater uses the parent only to build LayoutParams and
        // does not add the row to it, so the caller must attach the row itself; a null parent
        // gives no such params.
        View root = layoutInflater.inflate(R.layout.item_my_file_music, viewGroup, false);
        // id is reassigned before each lookup, so when a check fails it still holds the ID of the
        // view that is missing. For example, if img_audio is absent, the check box has already
        // passed, id equals R.id.img_audio, and the throw below reports that name.
        int id = R.id.checkb;
        CheckBox checkBox = ViewBindings.findChildViewById(root, id);
        if (checkBox != null) {
            id = R.id.img_audio;
            ShapeableImageView audioImage = ViewBindings.findChildViewById(root, id);
            if (audioImage != null) {
                id = R.id.img_music_more;
                ImageView moreImage = ViewBindings.findChildViewById(root, id);
                if (moreImage != null) {
                    id = R.id.txt_music_info;
                    TextView infoText = ViewBindings.findChildViewById(root, id);
                    if (infoText != null) {
                        id = R.id.txt_music_name;
                        TextView nameText = ViewBindings.findChildViewById(root, id);
                        if (nameText != null) {
                            // The root is cast to CardView only after all five children are found,
                            // so a different root type fails here with ClassCastException, not
                            // with the missing-view message.
                            return new ItemMyFileMusicBinding(checkBox, moreImage, infoText, nameText, (CardView) root, audioImage);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
