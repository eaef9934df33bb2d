/*
 * Handles taps in the download bottom sheet and turns them into downloads through the fragment's
 * DownloadSupport. Video rows use the fragment's videoItems list and audio rows use audioItems, so
 * each list index must match the row that was tapped. Each attempt is logged as an analytics
 * event, and the sheet is dismissed afterwards whether the download started, failed or was
 * redirected.
 */
package com.elbedex.videodownloadfree21.core.download;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.aldevik.logeventlib.LogEventLibs;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.billing.BillingActivity2;
import com.elbedex.videodownloadfree21.core.download.adapter.ItemVideoDownloadAdapter;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.widget.ItemClickSupport;
import com.pridedex.source1.common.model.Video;
import com.norlavik.config.serverconf.Config_V1;

public final class DownloadItemListener implements ItemVideoDownloadAdapter.Listener, ItemClickSupport.OnItemClickListener {
    public final BottomSheetDownloadFragment fragment;

    public DownloadItemListener(BottomSheetDownloadFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Video selection. The lock flag takes priority: a locked stream never starts a download and
     * opens BillingActivity2 instead.
     */
    public void onStreamSelected(int index, boolean lock) {
        BottomSheetDownloadFragment fragment = this.fragment;
        if (lock) {
            fragment.startActivity(new Intent(fragment.activity, BillingActivity2.class));
            fragment.dismiss();
            return;
        }
        String url = null;
        try {
            // False marks the request as video, so DownloadSupport stores it in the video
            // directory. An IndexOutOfBounds or ClassCast exception from the list lookup is
            // handled by the same catch as download errors.
            fragment.downloadSupport.download(false, fragment.video.url, fragment.video.name, (com.pridedex.source1.common.model.Stream) fragment.videoItems.get(index));
            FirebaseEventUtils instance = FirebaseEventUtils.getInstance();
            FragmentActivity fragmentActivity = fragment.activity;
            Video video = fragment.video;
            // The size is read from the same list entry again, so it matches the stream just
            // passed to download.
            instance.logFileDownload(fragmentActivity, video, true, ((com.pridedex.source1.common.model.Stream) fragment.videoItems.get(index)).sizeInBytes);
        } catch (Exception e) {
            FirebaseEventUtils.getInstance().logException(e);
            // The DL_ERROR event always carries an empty path and a cost of -1 because no file was
            // produced. Only the exception message is added, so a null message is logged as null.
            Bundle bundle = new Bundle();
            bundle.putString("id", fragment.video.id);
            bundle.putString("path", "");
            bundle.putLong("cost", -1);
            bundle.putString("exception", e.getMessage());
            FirebaseEventUtils.getInstance().logItemEvent(fragment.activity, "DL_ERROR", bundle);
            url = Config_V1.getSearchClient(fragment.activity);
            LogEventLibs.trackView(fragment.video.id, url, "");
            Toast.makeText(fragment.activity, R.string.txt_error, Toast.LENGTH_SHORT).show();

        }
        // Reached after success or after a handled error, so the sheet always closes once a row is
        // chosen.
        fragment.dismiss();
    }

    @Override
    public void onItemClick(int index, View v) {
        BottomSheetDownloadFragment fragment = this.fragment;
        try {
            // True routes the stream through the audio branch of DownloadSupport: audio directory,
            // "k" resolution suffix and audio post-processing.
            fragment.downloadSupport.download(true, fragment.video.url, fragment.video.name, (com.pridedex.source1.common.model.Stream) fragment.audioItems.get(index));
            FirebaseEventUtils instance = FirebaseEventUtils.getInstance();
            FragmentActivity fragmentActivity = fragment.activity;
            Video video = fragment.video;
            instance.logFileDownload(fragmentActivity, video, false, ((com.pridedex.source1.common.model.Stream) fragment.audioItems.get(index)).sizeInBytes);
        } catch (Exception e) {
            // Audio failures get no DL_ERROR event and no toast, unlike the video path.
            androidx.media3.extractor.text.ttml.a_2.D(e);

        }
        fragment.dismiss();
    }
}
