/*
 * RecyclerView adapter that shows one row per conversion item, each with a thumbnail, file name,
 * progress bar, percent text and cancel icon. onCreateViewHolder inflates the row layout and binds
 * its children by hand into an ItemConvertingBinding, and onBindViewHolder fills those views from
 * the item at the given position. The item list is held by reference, so changes its owner makes
 * to it show after a notify call.
 */
package com.elbedex.videodownloadfree21.core.videotomp3.converting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.d_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.databinding.ItemConvertingBinding;

import java.io.File;
import java.util.ArrayList;

public class ConvertingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied; elements are cast to ConvertingVideoItem when bound.
     */
    public final ArrayList items;
    public final Listener callback;


    public ConvertingAdapter(ArrayList items, Listener listener) {
        this.items = items;
        callback = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_converting, parent, false);
        // id of the child currently looked up, reported if it is missing
        int missingId = R.id.img_cancel;
        ImageView imgCancel = (ImageView) ViewBindings.findChildViewById(view, missingId);
        // Each child is looked up only after the previous one was found, so when the exception
        // below is thrown, missingId names the first absent view.
        if (imgCancel != null) {
            missingId = R.id.img_thumbnail;
            ImageView imgThumbnail = (ImageView) ViewBindings.findChildViewById(view, missingId);
            if (imgThumbnail != null) {
                missingId = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, missingId);
                if (progressBar != null) {
                    missingId = R.id.tv_name;
                    TextView tvName = (TextView) ViewBindings.findChildViewById(view, missingId);
                    if (tvName != null) {
                        missingId = R.id.tv_progress;
                        TextView tvProgress = (TextView) ViewBindings.findChildViewById(view, missingId);
                        if (tvProgress != null) {
                            return new ItemHolder(new ItemConvertingBinding((ConstraintLayout) view, imgCancel,
                                    imgThumbnail, progressBar, tvName, tvProgress));
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        ConvertingVideoItem item = (ConvertingVideoItem) items.get(position);

        // Glide loads the image from the file path and center-crops it to fill the thumbnail view.
        Glide.with(holder.itemView.getContext()).load(item.path).transform(new CenterCrop()).into(itemHolder.binding.imgThumbnail);
        itemHolder.binding.tvName.setText(new File(item.path).getName());

        itemHolder.binding.progressBar.setProgress(item.progress);
        // Progress is shown as a whole percent; for example, 42 becomes the text 42%.
        itemHolder.binding.tvProgress.setText(item.progress + "%");

        // The click handler is built with this adapter, the item and its bound position.
        itemHolder.binding.imgCancel.setOnClickListener(new d_2(this, item, position, 6));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public interface Listener {

    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public final ItemConvertingBinding binding;

        public ItemHolder(ItemConvertingBinding itemVideoBinding) {
            super(itemVideoBinding.rootView);
            binding = itemVideoBinding;
        }
    }

}
