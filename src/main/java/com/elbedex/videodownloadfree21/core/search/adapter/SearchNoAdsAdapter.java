/*
 * Adapter for ad-free search rows that reports zero items, so RecyclerView never calls
 * onCreateViewHolder or onBindViewHolder, and binding would throw a NullPointerException. A
 * created row wraps only the root view of an ItemSearchResultBinding.
 */
package com.elbedex.videodownloadfree21.core.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elbedex.videodownloadfree21.databinding.ItemSearchResultBinding;

public class SearchNoAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        throw null;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return new VideoHolder(ItemSearchResultBinding.inflate(inflater, parent).getRoot());
    }

    /**
     * Unlike SearchAdapter.VideoHolder, keeps no binding, so any child view would have to be found
     * from itemView.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        public VideoHolder(View inflate) {

            super(inflate);
        }
    }
}
