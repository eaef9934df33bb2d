package com.elbedex.videodownloadfree21.core.video_chooser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.d_2;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.databinding.ItemVideoSquareBinding;
import com.elbedex.videodownloadfree21.utils.ImageUtils;

import java.util.ArrayList;

/**
 * Grid adapter of VideoEntity rows. Each row shows a thumbnail and a duration and reports clicks
 * to listener.
 */
public class VideoChooserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Listener listener;
    public final ArrayList items;

    // Listener interface for click events
    public interface Listener {
    }

    // Constructor for the adapter
    public VideoChooserAdapter(ArrayList items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size(); // Return the size of the items list
    }

    @Override
    public final int getItemViewType(int i) {
        // getItemCount only allows positions below the list size, so the list is never empty here
        // and the type is always 101. onCreateViewHolder ignores the type.
        return !items.isEmpty() ? 101 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Any failure while binding is caught and passed on, so one bad entry leaves its row as it
        // was instead of crashing the list.
        try {
            // Bind data to ViewHolder
            VideoEntity videoEntity = (VideoEntity) items.get(i);

            // Cast ViewHolder to access the binding
            VideoHolder videoHolder = (VideoHolder) viewHolder;

            // Load the thumbnail from the video's file path
            ImageUtils.loadFileImage(viewHolder.itemView.getContext(), videoEntity.getPath(), videoHolder.binding.imgThumbnail);

            // Set video duration
            videoHolder.binding.tvDuration.setText(videoEntity.getVideoDuration());

            // Set on-click listener to handle item click events
            videoHolder.itemView.setOnClickListener(new d_2(this, videoEntity, i, 5));
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_square, parent, false);
        // id is set before each lookup, so the exception names the view that is missing.
        int id = R.id.img_thumbnail;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.tv_duration;
            TextView tv_duration = (TextView) ViewBindings.findChildViewById(view, id);
            if (tv_duration != null) {
                // The root of the item layout must be a ConstraintLayout.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                ItemVideoSquareBinding binding = new ItemVideoSquareBinding(constraintLayout, imageView, tv_duration);
                return new VideoHolder(binding); // Return a new ViewHolder with the binding
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    // ViewHolder for a video item
    public class VideoHolder extends RecyclerView.ViewHolder {
        public final ItemVideoSquareBinding binding; // ViewBinding instance for the item layout

        public VideoHolder(ItemVideoSquareBinding binding) {
            super(binding.rootView); // Initialize the ViewHolder with the root view of the binding
            this.binding = binding;
        }
    }
}
