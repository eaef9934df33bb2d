/*
 * Binds audio entities to grid cells showing a check icon, the title, and a line with size and
 * artist. The items list is stored as passed in, without copying, so check flags and contents
 * changed by the owning fragment show up on the next bind.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault.locker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.databinding.ItemLockerMusicBinding;
import com.elbedex.videodownloadfree21.utils.Utils;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

public class LockerMusicsAdapter extends RecyclerView.Adapter<LockerMusicsAdapter.LockerMusicsViewHolder> {
    public final ArrayList items;

    public LockerMusicsAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(LockerMusicsViewHolder viewHolder, int i) {
        // The cast sits before the try, so items must hold AudioEntity objects; any other type
        // throws out of the bind.
        AudioEntity poster = ((AudioEntity) this.items.get(i));
        ItemLockerMusicBinding binding = viewHolder.binding;

        // A failure inside the try is handed to a_2.D. Fields set before it keep their new values,
        // and later fields keep whatever the recycled holder last showed.
        try {
            ImageView imageView = binding.imCheck;
            TextView textView = binding.txtMusicInfo;

            imageView.setImageResource(poster.getCheck() ? R.drawable.ic_check_cut : R.drawable.custom_checkbox_bg);
            binding.txtMusicName.setText(poster.getTitle());

            // The info line is the formatted size, then " | ", then the artist name, as in "<size>
            // | <artist>". getArtistName needs a Context, which is taken from the text view.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(Utils.formatBytes(poster.getFileSize())).append(" | ");


            Context context = textView.getContext();
            String artistName = poster.getArtistName(context);
            stringBuilder.append(artistName);

            String info = stringBuilder.toString();
            textView.setText(info);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }

    }

    /**
     * The row root must be a CardView. Each child is looked up in turn, and id tracks the current
     * one so that a missing view is named in the exception.
     */
    @Override
    public final LockerMusicsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.item_locker_music, viewGroup, false);
        int id = R.id.im_check;
        ImageView imCheck = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imCheck != null) {
            id = R.id.img_audio;

            // img_audio is only checked for presence; the binding keeps the check icon and the two
            // text views.
            if ((ShapeableImageView) ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.txt_music_info;

                TextView txtMusicInfo = (TextView) ViewBindings.findChildViewById(view, id);
                if (txtMusicInfo != null) {
                    id = R.id.txt_music_name;
                    TextView txtMusicName = (TextView) ViewBindings.findChildViewById(view, id);
                    if (txtMusicName != null) {
                        CardView parent = (CardView) view;
                        ItemLockerMusicBinding binding = new ItemLockerMusicBinding(parent, imCheck, txtMusicInfo, txtMusicName);
                        return new LockerMusicsViewHolder(binding);
                    }
                }
            }
        }

        String name = view.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(name);
        throw new NullPointerException(message);
    }

    /**
     * Holds the row binding so binds reach the views without lookups; its itemView is the
     * binding's root.
     */
    public class LockerMusicsViewHolder extends RecyclerView.ViewHolder {

        public final ItemLockerMusicBinding binding;


        public LockerMusicsViewHolder(ItemLockerMusicBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
