/*
 * RecyclerView adapter for the video chooser that filters by name through view types instead of
 * removing items. getItemViewType gives 0 to a video whose file base name contains the query and 1
 * to one that does not. onCreateViewHolder builds a full video row for type 0 and an empty
 * placeholder row for type 1, and onBindViewHolder fills only full rows. The query is fixed at
 * construction, so a new search needs a new adapter.
 */
package com.elbedex.videodownloadfree21.core.videotomp3.videoschooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.myfile.adapter.ItemClickListener;
import com.elbedex.videodownloadfree21.core.myfile.entity.MediaObject;
import com.elbedex.videodownloadfree21.databinding.ItemVideoChooserBinding;
import com.elbedex.videodownloadfree21.utils.FilenameUtils;
import com.elbedex.videodownloadfree21.utils.ImageUtils;
import com.elbedex.videodownloadfree21.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class VideosChooserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shares the fragment's list of VideosChooserItem objects; nothing here copies or filters it.
     */
    public final ArrayList items;
    public final VideosChooserListener listener;
    public final String query;


    public VideosChooserAdapter(ArrayList videos, String query, VideosChooserListener listener) {
        this.items = videos;
        this.query = query;
        this.listener = listener;
    }

    // Videos whose name does not match a non-blank query get the blank view type (1)
    @Override
    public int getItemViewType(int position) {
        VideosChooserItem item = (VideosChooserItem) items.get(position);

        File file = new File(item.video.getPath());
        String baseName = FilenameUtils.getBaseName(file).toLowerCase();
        // The loop only decides whether the query has any non-whitespace code point, so an empty
        // or all-blank query gives type 0 for every row. Example: the query Cat and the file
        // /dl/MyCat.mp4 give the base name mycat, which contains cat, so the type is 0. The query
        // dog gives 1. The whole query, leading spaces included, is lowercased and matched, so "
        // cat" does not match mycat.
        int i = 0;
        while (i < query.length()) {
            int codePointAt = query.codePointAt(i);
            if (Character.isWhitespace(codePointAt)) {
                i += Character.charCount(codePointAt);
            } else {
                return baseName.contains(query.toLowerCase()) ? 0 : 1;
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            return new VideoHolder(ItemVideoChooserBinding.inflate(inflater, parent));
        } else {
            View view = inflater.inflate(R.layout.item_blank, parent, false);
            if (view == null) {
                throw new NullPointerException("rootView");
            }
            // The placeholder row is never bound, so it stays blank.
            return new BlankHolder((ConstraintLayout) view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof VideoHolder) {
                VideosChooserItem chooserItem = (VideosChooserItem) items.get(position);
                VideoHolder videoHolder = (VideoHolder) holder;
                final ItemVideoChooserBinding binding = videoHolder.binding;
                Context context = videoHolder.itemView.getContext();
                MediaObject mediaObject = chooserItem.video;
                ImageUtils.loadFileImage(context, mediaObject.getPath(), binding.videoImage);
                binding.videoNameText.setText(mediaObject.getTitle());

                // The text after the last dot becomes the type label; for example,
                // /dl/clip.final.mp4 gives mp4. A path with no dot shows in full.
                String[] split = mediaObject.getPath().split("\\.");
                binding.videoInfoText.setText(Utils.formatBytes(
                        mediaObject.getFileSize()) + " | " + split[split.length - 1]);

                // The check icon follows the item's selected flag, which starts false.
                if (chooserItem.selected) {
                    binding.checkImage.setImageResource(R.drawable.ic_check_cut);
                } else
                    binding.checkImage.setImageResource(
                            R.drawable.custom_checkbox_unchecked);

                // The row click handler is given this adapter, the item and its position.
                videoHolder.itemView.setOnClickListener(
                        new ItemClickListener(this, chooserItem, position));
            }
        } catch (Exception ex) {
            // A failure while binding a row is passed here instead of propagating out of
            // onBindViewHolder.
            androidx.media3.extractor.text.ttml.a_2.D(ex);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public interface Listener {}


    public class VideoHolder extends RecyclerView.ViewHolder {
        public final ItemVideoChooserBinding binding;


        public VideoHolder(ItemVideoChooserBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }


    /**
     * Holder for the placeholder row used for videos that do not match the query.
     */
    public class BlankHolder extends RecyclerView.ViewHolder {

        public BlankHolder(View itemView) {
            super(itemView);
        }
    }


}
