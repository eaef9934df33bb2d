/*
 * Shows a list that mixes audio files with two kinds of native ads, and supports a multi-select
 * mode over the audio rows. Each item's class picks the row type, and the row type picks the
 * holder. Audio rows show title, size, artist and album art, highlight the track that is playing,
 * and show either a checkbox or a more icon depending on selectionMode. Checkbox clicks come back
 * through MyFileCheckClickListener into onItemCheckClick, and more-icon clicks go through
 * ItemClickListener to clickListener.onMenuClick.
 */
package com.elbedex.videodownloadfree21.core.myfile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.databinding.ItemMyFileMusicBinding;
import com.elbedex.videodownloadfree21.utils.ImageUtils;
import com.elbedex.videodownloadfree21.utils.Utils;
import com.elbedex.videodownloadfree21.utils.ads.AdmobNativeEntity;
import com.elbedex.videodownloadfree21.utils.ads.NativeAdmobAds;
import com.elbedex.videodownloadfree21.utils.ads.ToponadNativeAds;
import com.thinkup.nativead.api.NativeAd;
import com.thinkup.nativead.api.TUNativeAdView;

import java.util.ArrayList;

public class MyFileAudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds AudioEntity, AdmobNativeEntity and NativeAd objects in display order; it is the same
     * list object the caller passed in.
     */
    public final ArrayList items;
    public final Activity activity;
    /**
     * Any non-zero value turns on secret mode.
     */
    public final int secretMode;
    public final boolean adsEnabled;
    public OnClickMyFileAudio clickListener;

    // track select mode
    public boolean selectionMode = false;
    /**
     * A running total of checked rows, changed by plus or minus one on each checkbox toggle rather
     * than recounted from items.
     */
    public int selectedCount = 0;

    public MyFileAudioAdapter(FragmentActivity fragmentActivity, ArrayList list, int secret, boolean needShowAds) {
        this.activity = fragmentActivity;
        this.items = list;
        this.secretMode = secret;
        this.adsEnabled = needShowAds;
    }

    /**
     * Unchecks every audio item and leaves selection mode, but notifies no rows, so the caller
     * must refresh the list for the checkboxes to hide.
     */
    public void clearSelection() {
        for (Object object : items) {
            if (object instanceof AudioEntity) {
                AudioEntity audio = (AudioEntity) object;
                audio.setCheck(false);
            }
        }
        selectionMode = false;
        selectedCount = 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Returns 0 for an empty list, although RecyclerView asks for a type only at a position
        // that exists.
        if (items.isEmpty()) {
            return 0;
        }
        if (items.get(i) instanceof AdmobNativeEntity) {
            // 102 marks an AdMob native ad, 104 a NativeAd and 101 an audio row;
            // onCreateViewHolder uses the same numbers.
            return 102;
        }
        if (items.get(i) instanceof NativeAd) {
            return 104;
        }
        return 101;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        boolean enableAds = adsEnabled;
        if (i == 102) {
            View adView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_native_admob, viewGroup, false);
            return new NativeAdmobAds(adView, enableAds);
        }
        if (i == 104) {
            TUNativeAdView nativeAdView = new TUNativeAdView(viewGroup.getContext());
            return new ToponadNativeAds(nativeAdView, enableAds);
        }
        // Every type other than 102 and 104, including 101, gets an audio row holder.
        return new MusicHolder(ItemMyFileMusicBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Any exception while binding, such as a ClassCastException when an audio row holds
        // another class, is caught and passed to a_2.D, so one bad row leaves that row unbound
        // without ending the bind.
        try {
            if (viewHolder instanceof NativeAdmobAds) {
                Object object = items.get(i);
                if (object instanceof AdmobNativeEntity) {
                    AdmobNativeEntity adEntity = (AdmobNativeEntity) object;
                    NativeAdmobAds admobHolder = (NativeAdmobAds) viewHolder;
                    admobHolder.bindAd(adEntity.nativeAd, activity);
                    return;
                }
            } else if (viewHolder instanceof ToponadNativeAds) {
                Object object = items.get(i);
                if (object instanceof NativeAd) {
                    NativeAd ad = (NativeAd) object;
                    ToponadNativeAds topHolder = (ToponadNativeAds) viewHolder;
                    topHolder.renderAd(ad);
                    return;
                }
            } else {
                AudioEntity audio;
                MusicHolder musicHolder;
                View itemView;
                ItemMyFileMusicBinding binding;
                Context ctx;
                audio = (AudioEntity) items.get(i);
                musicHolder = (MusicHolder) viewHolder;
                itemView = musicHolder.itemView;
                binding = musicHolder.binding;
                ctx = itemView.getContext();
                // The playing track's name and info use the primary dark color, and other tracks
                // use the default and blur colors. Both branches set the colors because a recycled
                // holder keeps the colors of the row it last showed.
                if (audio.isCurrentPlaying()) {
                    binding.nameText.setTextColor(ctx.getResources().getColor(R.color.cl_primary_dark, null));
                    binding.infoText.setTextColor(ctx.getResources().getColor(R.color.cl_primary_dark, null));
                } else {
                    binding.nameText.setTextColor(ctx.getResources().getColor(R.color.cl_default, null));
                    binding.infoText.setTextColor(ctx.getResources().getColor(R.color.cl_text_blur, null));
                }
                TextView titleLabel = binding.nameText;
                ImageView thumb = binding.moreImage;
                CheckBox checkBox = binding.checkBox;
                titleLabel.setText(audio.getTitle());
                // The info line is the formatted file size, then " | ", then the artist name
                // resolved with the row's context.
                binding.infoText.setText(Utils.formatBytes(audio.getFileSize()) + " | " + audio.getArtistName(ctx));
                ImageUtils.loadAlbumArt(musicHolder.itemView.getContext(), audio.getImageThumb(), binding.audioImage);
                // In selection mode the checkbox replaces the more icon and shows the item's
                // stored check flag; outside selection mode the checkbox is hidden.
                if (selectionMode) {
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setChecked(audio.getCheck());
                    thumb.setVisibility(View.GONE);
                } else {
                    checkBox.setVisibility(View.GONE);
                    thumb.setVisibility(View.VISIBLE);
                }

                // Listeners are rebuilt on every bind so the position they capture matches the row
                // this holder now shows.
                checkBox.setOnClickListener(new MyFileCheckClickListener(this, musicHolder, i, 0));
                thumb.setOnClickListener(new ItemClickListener(this, i, 0));
            }
        } catch (Exception exception) {
            androidx.media3.extractor.text.ttml.a_2.D(exception);
        }
    }

    /**
     * Handles a tap on a row or on its checkbox. When byCheckbox is true the CheckBox has already
     * toggled itself, so its state is used as it is; when it is false the tap came from the row,
     * so the state is inverted here.
     */
    public void onItemCheckClick(RecyclerView.ViewHolder viewHolder, boolean byCheckbox, int position) {
        try {
            MusicHolder musicHolder = (MusicHolder) viewHolder;
            AudioEntity audio = (AudioEntity) items.get(position);
            if (selectionMode) {
                boolean isChecked = musicHolder.binding.checkBox.isChecked();
                if (!byCheckbox) isChecked = !isChecked;

                musicHolder.binding.checkBox.setChecked(isChecked);

                // With 2 checked, checking another row gives 3 and unchecking one gives 1; the new
                // total and the position go to onSelectionChanged.
                selectedCount += isChecked ? 1 : -1;
                audio.setCheck(isChecked);

                clickListener.onSelectionChanged(selectedCount, position);
            } else {
                String path = audio.getPath();
                if (secretMode != 0) path = path.replace("/", "&");
                // Outside selection mode a tap only reports the position. clickListener must be
                // set, or the call throws inside the try and the tap is lost.
                clickListener.onItemClick(position);
            }
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }

    }


    /**
     * Keeps the binding so the bind and click code reach the row's views directly.
     */
    public final class MusicHolder extends RecyclerView.ViewHolder {
        public final ItemMyFileMusicBinding binding;

        public MusicHolder(ItemMyFileMusicBinding itemFifthBinding) {
            super(itemFifthBinding.getRoot());
            this.binding = itemFifthBinding;
        }
    }

}
