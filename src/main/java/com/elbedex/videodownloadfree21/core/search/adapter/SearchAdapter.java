/*
 * Binds a mixed list of search results and native ads to a RecyclerView, picking a row type for
 * each item by its runtime class. getItemViewType maps AdmobNativeEntity to 102, NativeAd to 104
 * and anything else to 101. onCreateViewHolder builds the matching holder from that code, and
 * onBindViewHolder checks both the holder and the item class before filling the row. A tap on a
 * video's download icon goes to the OnClickAllSearch listener, while showAds is only handed on to
 * the two ad holders.
 */
package com.elbedex.videodownloadfree21.core.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseAddDownloadActivity;
import com.elbedex.videodownloadfree21.databinding.ItemSearchResultBinding;
import com.elbedex.videodownloadfree21.utils.ImageUtils;
import com.elbedex.videodownloadfree21.utils.ads.AdmobNativeEntity;
import com.elbedex.videodownloadfree21.utils.ads.NativeAdmobAds;
import com.elbedex.videodownloadfree21.utils.ads.ToponadNativeAds;
import com.pridedex.source1.common.model.Video;
import com.thinkup.nativead.api.NativeAd;
import com.thinkup.nativead.api.TUNativeAdView;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final BaseAddDownloadActivity activity;
    /**
     * Raw list mixing Video, AdmobNativeEntity and NativeAd objects, read by position only. The
     * caller owns the list and must notify the adapter after changing it.
     */
    public final ArrayList items;
    public final OnClickAllSearch listener;
    public final boolean showAds;

    public SearchAdapter(BaseAddDownloadActivity activity, ArrayList items, OnClickAllSearch listener, boolean showAds) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.showAds = showAds;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks for a type or a bind.
        return items == null ? 0 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The 0 branch only applies to an empty list, which already reports no rows. Any item that
        // is neither ad class, whether a Video or not, gets 101 and so a VideoHolder.
        return !items.isEmpty() ? (items.get(position) instanceof AdmobNativeEntity ? 102 : (items.get(position) instanceof NativeAd ? 104 : 101)) : 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch checks the item's class again, so a holder paired with an item of another
        // kind is left untouched instead of throwing ClassCastException.
        if (holder instanceof NativeAdmobAds) {
            if (items.get(position) instanceof AdmobNativeEntity) {
                AdmobNativeEntity nativeAdCustom = (AdmobNativeEntity) items.get(position);
                ((NativeAdmobAds) holder).bindAd(nativeAdCustom.nativeAd, activity);
            }
        } else if (holder instanceof ToponadNativeAds) {
            if (items.get(position) instanceof NativeAd) {
                NativeAd nativeAdCustom = (NativeAd) items.get(position);
                ((ToponadNativeAds) holder).renderAd(nativeAdCustom);
            }
        } else if (holder instanceof VideoHolder) {
            if (items.get(position) instanceof Video) {
                Video video = (Video) items.get(position);
                VideoHolder holder1 = (VideoHolder) holder;
                ItemSearchResultBinding binding = holder1.binding;
                ImageUtils.loadImage(holder1.itemView.getContext(), video.thumbnail, binding.musicImage);
                binding.titleText.setText(video.name);
                binding.channelNameText.setText(video.uploaderName);
                binding.uploadDateText.setText(video.uploadDate);
                // A duration of exactly "00:00" hides the label. The text is still set below, so
                // the view always holds this row's value, and equals throws if durationText is
                // null.
                if (video.durationText.equals("00:00")) {
                    binding.durationText.setVisibility(View.GONE);
                } else {
                    binding.durationText.setVisibility(View.VISIBLE);
                }
                binding.durationText.setText(video.durationText);
                // The listener is replaced on every bind, so the lambda reports this row's current
                // video even after the holder is recycled.
                binding.downloadImage.setOnClickListener(v -> listener.onVideoClick(video));
            }
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only 102 and 104 give ad holders; 101, 0 and any other code fall through to a
        // VideoHolder.
        if (viewType != 102) {
            if (viewType != 104) {
                return new VideoHolder(ItemSearchResultBinding.inflate(inflater, parent));
            }

            // The ad container is created in code rather than inflated; its content is filled
            // later by renderAd during binding.
            TUNativeAdView adView = new TUNativeAdView(parent.getContext());
            return new ToponadNativeAds(adView, showAds);
        }

        // Inflate the layout for native ad items
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_native_admob, parent, false);

        // Create the native ad holder for the ad view
        viewHolder = new NativeAdmobAds(view, showAds);

        return viewHolder;
    }


    /**
     * Keeps the generated binding so that binding a row reaches its child views without lookups.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        public final ItemSearchResultBinding binding;

        public VideoHolder(ItemSearchResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
