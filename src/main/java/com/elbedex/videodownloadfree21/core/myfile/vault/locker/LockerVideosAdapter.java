/*
 * Binds video entities to grid cells showing a check icon, a thumbnail loaded from the file path,
 * the title, and a line with size and file extension. The list passed in is stored as is and
 * shared with the owning fragment, so its changes appear on later binds.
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
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.databinding.ItemLockerVideoBinding;
import com.elbedex.videodownloadfree21.utils.ImageUtils;
import com.elbedex.videodownloadfree21.utils.Utils;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

public class LockerVideosAdapter extends RecyclerView.Adapter<LockerVideosAdapter.LockerVideosViewHolder> {
    public final ArrayList items;

    public LockerVideosAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(LockerVideosViewHolder viewHolder, int i) {
        // The cast is outside the try, so items must be VideoEntity objects or the bind throws.
        VideoEntity video = (VideoEntity) this.items.get(i);
        ItemLockerVideoBinding binding = viewHolder.binding;
        // Any exception in the try goes to a_2.D. Views already set keep their new values, and the
        // rest keep what the recycled holder last showed.
        try {
            ImageView imageView = binding.imCheck;

            imageView.setImageResource(video.getCheck() ? R.drawable.ic_check_cut : R.drawable.custom_checkbox_bg);
            ShapeableImageView shapeableImageView = binding.imgVideo;

            Context context = binding.cardView.getContext();
            String path = video.getPath();
            // The thumbnail is loaded through ImageUtils from the video's own path, using the
            // card's context.
            ImageUtils.loadFileImage(context, path, shapeableImageView);
            binding.txtVideoName.setText(video.getTitle());

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(Utils.formatBytes(video.getFileSize())).append(" | ");

            // The extension is whatever follows the last dot anywhere in the path.
            // "/v/clip.final.mp4" gives "mp4", "/a.b/clip" gives "b/clip", and a path with no dot
            // gives the whole path.
            String path1 = video.getPath();
            String[] pathArr = path1.split("\\.");
            stringBuilder.append(pathArr[pathArr.length - 1]);

            String info = stringBuilder.toString();
            binding.txtVideoInfo.setText(info);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }

    }

    @Override
    public final LockerVideosViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.item_locker_video, viewGroup, false);
        // The root is cast to CardView up front, so a different root type fails with
        // ClassCastException before any child lookup.
        CardView parent = (CardView) view;

        int id = R.id.im_check;
        ImageView imCheck = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imCheck != null) {
            id = R.id.img_video;
            ShapeableImageView imgVideo = (ShapeableImageView) ViewBindings.findChildViewById(view, id);

            if (imgVideo != null) {
                id = R.id.txt_video_info;

                TextView txtVideoInfo = (TextView) ViewBindings.findChildViewById(view, id);
                if (txtVideoInfo != null) {
                    id = R.id.txt_video_name;
                    TextView txtVideoName = (TextView) ViewBindings.findChildViewById(view, id);
                    if (txtVideoName != null) {
                        // The same CardView fills both the root and cardView slots, which is why
                        // binding.cardView supplies the context for the thumbnail.
                        ItemLockerVideoBinding binding = new ItemLockerVideoBinding(parent, parent, imCheck, imgVideo, txtVideoInfo, txtVideoName);
                        return new LockerVideosViewHolder(binding);
                    }
                }
            }
        }

        // id still names the first child that was not found, so the message points at it.
        String name = view.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(name);
        throw new NullPointerException(message);
    }

    public class LockerVideosViewHolder extends RecyclerView.ViewHolder {

        public final ItemLockerVideoBinding binding;


        public LockerVideosViewHolder(ItemLockerVideoBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
