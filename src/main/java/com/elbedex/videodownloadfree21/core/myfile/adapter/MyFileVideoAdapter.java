/*
 * Shows a list that mixes video files with two kinds of native ads, and supports a multi-select
 * mode over the video rows. Each item's class picks the row type, and the row type picks the
 * holder. Video rows show a thumbnail loaded from the file path, the title, and the size with the
 * file extension, and they highlight the video that is playing. Checkbox clicks come back through
 * MyFileCheckClickListener into onItemCheckClick, and more-icon clicks go through
 * ItemClickListener to clickListener.onMenuClick. A tap outside selection mode reports the
 * position, the path to open and the title.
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
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.databinding.ItemMyFileVideoBinding;
import com.elbedex.videodownloadfree21.utils.ImageUtils;
import com.elbedex.videodownloadfree21.utils.Utils;
import com.elbedex.videodownloadfree21.utils.ads.AdmobNativeEntity;
import com.elbedex.videodownloadfree21.utils.ads.NativeAdmobAds;
import com.elbedex.videodownloadfree21.utils.ads.ToponadNativeAds;
import com.google.android.material.imageview.ShapeableImageView;
import com.thinkup.nativead.api.NativeAd;
import com.thinkup.nativead.api.TUNativeAdView;

import java.util.ArrayList;

public class MyFileVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds VideoEntity, AdmobNativeEntity and NativeAd objects in display order; it is the same
     * list object the caller passed in.
     */
    public final ArrayList items;
    public final Activity activity;
    /**
     * Any non-zero value turns on secret mode, which changes the path sent on a row tap.
     */
    public final int secretMode;
    public final boolean adsEnabled;
    public OnClickMyFileVideo clickListener;

    // track select mode
    public boolean selectionMode = false;
    /**
     * A running total of checked rows, changed by plus or minus one on each toggle rather than
     * recounted from items.
     */
    public int selectedCount = 0;

    public MyFileVideoAdapter(FragmentActivity fragmentActivity, ArrayList list, int secret, boolean needShowAds) {
        this.activity = fragmentActivity;
        this.items = list;
        this.secretMode = secret;
        this.adsEnabled = needShowAds;
    }

    /**
     * Unchecks every video item and leaves selection mode without notifying rows, so the caller
     * must refresh the list for the checkboxes to hide.
     */
    public void clearSelection() {
        for (Object object : items) {
            if (object instanceof VideoEntity) {
                VideoEntity video = (VideoEntity) object;
                video.setCheck(false);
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
            // 102 marks an AdMob native ad, 104 a NativeAd and 101 a video row; onCreateViewHolder
            // uses the same numbers.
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
        // Every type other than 102 and 104, including 101, gets a video row holder.
        return new VideoHolder(ItemMyFileVideoBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Any exception while binding, such as a ClassCastException when a video row holds another
        // class, is caught and passed to a_2.D, so that row is left unbound without ending the
        // bind.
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
                VideoEntity video;
                VideoHolder videoHolder;
                View itemView;
                ItemMyFileVideoBinding binding;
                Context ctx, appCtx;
                String videoPath;
                ShapeableImageView thumb;
                ImageView imageView;
                TextView infoLabel;
                TextView titleLabel;
                CheckBox checkBox;
                video = (VideoEntity) items.get(i);
                videoHolder = (VideoHolder) viewHolder;
                itemView = videoHolder.itemView;
                binding = videoHolder.binding;
                ctx = itemView.getContext();
                appCtx = videoHolder.itemView.getContext();
                videoPath = video.getPath();
                thumb = binding.videoImage;
                imageView = binding.moreImage;
                infoLabel = binding.infoText;
                titleLabel = binding.nameText;
                checkBox = binding.checkBox;
                // The thumbnail is loaded from the video file's path into the rounded image view.
                ImageUtils.loadFileImage(appCtx, videoPath, thumb);
                // Both branches set the colors because a recycled holder keeps the colors of the
                // row it last showed.
                if (video.isCurrentPlaying()) {
                    titleLabel.setTextColor(ctx.getResources().getColor(R.color.cl_primary_dark, null));
                    infoLabel.setTextColor(ctx.getResources().getColor(R.color.cl_primary_dark, null));
                } else {
                    titleLabel.setTextColor(ctx.getResources().getColor(R.color.cl_default, null));
                    infoLabel.setTextColor(ctx.getResources().getColor(R.color.cl_text_blur, null));
                }
                titleLabel.setText(video.getTitle());
                // Splits on a literal dot and keeps the last piece: "/x/clip.final.mp4" gives
                // "mp4", and a path with no dot gives the whole path.
                String[] pathParts = video.getPath().split("\\.");
                String extract = pathParts[pathParts.length - 1];
                infoLabel.setText(Utils.formatBytes(video.getFileSize()) + " | " + extract);
                // show the check box only in selection mode
                if (selectionMode) {
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setChecked(video.getCheck());
                    imageView.setVisibility(View.GONE);
                } else {
                    checkBox.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                }
                // Listeners are rebuilt on every bind so the position they capture matches the row
                // this holder now shows; type 1 sends them to the video branches.
                checkBox.setOnClickListener(new MyFileCheckClickListener(this, videoHolder, i, 1));
                imageView.setOnClickListener(new ItemClickListener(this, i, 1));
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
        //get video
        try {
            VideoHolder videoHolder = (VideoHolder) viewHolder;
            VideoEntity video = (VideoEntity) items.get(position);

            long millis = System.currentTimeMillis();
            if (selectionMode) {
                boolean isChecked = videoHolder.binding.checkBox.isChecked();
                if (!byCheckbox) isChecked = !isChecked;

                videoHolder.binding.checkBox.setChecked(isChecked);

                // With 2 checked, checking another row gives 3 and unchecking one gives 1; the new
                // total and the position go to onSelectionChanged.
                selectedCount += isChecked ? 1 : -1;
                video.setCheck(isChecked);

                clickListener.onSelectionChanged(selectedCount, position);
            } else {
                long millis2 = System.currentTimeMillis();
                String path = video.getPath();
                // In secret mode every "/" in the path becomes "&" and a fixed hidden-directory
                // prefix is put in front, so "/a/b.mp4" becomes that prefix plus "&a&b.mp4".
                if (secretMode != 0) {
                    path = "/storage/emulated/0/Download/DownloadVideos/.secret/.nomedia/.video/" + path.replace("/", "&");
                }
                // clickListener must be set, or the call throws inside the try and the tap is
                // lost.
                clickListener.onItemClick(position, path, video.getTitle());
            }
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    /**
     * Keeps the binding so the bind and click code reach the row's views directly.
     */
    public final class VideoHolder extends RecyclerView.ViewHolder {
        public final ItemMyFileVideoBinding binding;

        public VideoHolder(ItemMyFileVideoBinding itemThirdBinding) {
            super(itemThirdBinding.getRoot());
            this.binding = itemThirdBinding;
        }
    }

}
