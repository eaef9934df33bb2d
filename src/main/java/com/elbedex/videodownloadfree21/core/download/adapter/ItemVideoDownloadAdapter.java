/*
 * Feeds a RecyclerView with one row for each Stream in a raw list, showing the resolution label
 * and size. Each row's click is wired to a DownloadClickListener that reports the position to the
 * DownloadItemListener held here. When the adapter is built with isPremium true, rows whose label
 * contains "1440" or "2160" show a premium icon and report their selection with true. Every other
 * row hides the icon and reports false. Holders reach the listener through their adapter field, so
 * every row calls the listener given to the constructor.
 */
package com.elbedex.videodownloadfree21.core.download.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbedex.videodownloadfree21.core.download.DownloadItemListener;
import com.elbedex.videodownloadfree21.databinding.ItemDownloadBinding;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.pridedex.source1.common.model.Stream;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemVideoDownloadAdapter extends RecyclerView.Adapter<ItemVideoDownloadAdapter.DownloadHolder> {
    public final List mUrls;
    private final Map<Integer, Integer> mDownloadIds = new HashMap<>();
    /**
     * Receiver for row selections; DownloadClickListener reads it through holder.adapter.listener
     * at click time.
     */
    public final DownloadItemListener listener;
    /**
     * Fixed at construction; decides whether high-resolution rows get the premium marking.
     */
    public final boolean isPremium;

    public ItemVideoDownloadAdapter(final List urls, final boolean isPremium, final DownloadItemListener listener) {
        mUrls = urls;
        this.listener = listener;
        this.isPremium = isPremium;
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

        try {
            final Stream stream = (Stream) mUrls.get(position);

            final String itemName = stream.resolution;
            final TextView nameTypeText = binding.txtNameType;
            final TextView sizeText = binding.txtSize;
            nameTypeText.setText(itemName);
            // Size failures are handled on their own: the exception is logged through
            // FirebaseEventUtils and only the size view is hidden, while the label and premium
            // logic below still run.
            try {
                sizeText.setText(stream.sizeText);
                // Visibility is set again on every bind because holders are recycled, and a
                // previous row may have hidden the view.
                sizeText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                FirebaseEventUtils.getInstance().logException(e);
                binding.txtSize.setVisibility(View.GONE);
            }
            // Example: "2160p" with isPremium true takes the first branch (icon shown, mode 0);
            // the same label with isPremium false, or "1080p" in either case, takes the second
            // branch (icon hidden, mode 1).
            if (isPremium && (itemName.contains("1440") || itemName.contains("2160"))) {
                binding.imgPremium.setVisibility(View.VISIBLE);
                // A new listener is set on each bind, replacing the one left from the holder's
                // previous position.
                binding.itemLayout.setOnClickListener(new DownloadClickListener(holderDownload, stream, position, 0));
            } else {
                binding.imgPremium.setVisibility(View.GONE);
                binding.itemLayout.setOnClickListener(new DownloadClickListener(holderDownload, stream, position, 1));
            }
        } catch (Exception e) {
            // Any failure outside the size block is passed to a_2.D instead of propagating to
            // RecyclerView.
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    @Override
    public final int getItemCount() {
        if (mUrls == null) {
            return 0;
        }
        return mUrls.size();
    }

    /**
     * Non-static so each holder can expose its enclosing adapter, which the click listener needs
     * in order to reach the listener.
     */
    public class DownloadHolder extends RecyclerView.ViewHolder {
        public final ItemDownloadBinding binding;
        // the adapter this holder belongs to
        public final ItemVideoDownloadAdapter adapter = ItemVideoDownloadAdapter.this;

        public DownloadHolder(ItemDownloadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * Declares no methods; rows report their selection through DownloadItemListener instead.
     */
    public interface Listener {}
}
