/*
 * Feeds a RecyclerView with one row for each Stream in a raw list. Each row shows the stream's
 * resolution value with a "kbps" suffix, along with its size text; no click handling is attached
 * here.
 */
package com.elbedex.videodownloadfree21.core.download.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elbedex.videodownloadfree21.databinding.ItemDownloadBinding;
import com.pridedex.source1.common.model.Stream;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemAudioDownloadAdapter extends RecyclerView.Adapter<ItemAudioDownloadAdapter.DownloadHolder> {
    /**
     * The list is kept as given, and elements are cast to Stream only at bind time; a null list
     * yields zero rows.
     */
    public final List mUrls;
    private final Map<Integer, Integer> mDownloadIds = new HashMap<>();


    public ItemAudioDownloadAdapter(List urls) {
        mUrls = urls;
    }

    @Override
    public final DownloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemDownloadBinding binding = ItemDownloadBinding.inflate(inflater, parent);
        return new DownloadHolder(binding);
    }

    @Override
    public final void onBindViewHolder(DownloadHolder holderDownload, int position) {
        ItemDownloadBinding binding = holderDownload.binding;

        // A failing element, such as one that is not a Stream, is caught and passed to a_2.D, so
        // one bad row does not stop the list from drawing.
        try {
            final Stream stream = (Stream) mUrls.get(position);

            // Example: a resolution of "128" shows as "128kbps".
            String resolution = stream.resolution + "kbps";
            binding.txtNameType.setText(resolution);
            binding.txtSize.setText(stream.sizeText);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    @Override
    public final int getItemCount() {
        if (mUrls == null) return 0;
        return mUrls.size();
    }

    /**
     * Inner holder that only keeps the row's binding, whose root view becomes the item view.
     */
    public class DownloadHolder extends RecyclerView.ViewHolder {
        public final ItemDownloadBinding binding;

        public DownloadHolder(ItemDownloadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
