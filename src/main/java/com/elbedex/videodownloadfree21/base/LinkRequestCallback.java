/*
 * Carries the context of one get-link request so its outcome can be logged and handled. onSuccess
 * caches the Video in the activity's videoCache and hands it to startDownload with the original
 * source and start time. onError logs the failure, dismisses the loading dialog and, for the "yt"
 * search client with a VPN or proxy detected, shows a warning dialog.
 */
package com.elbedex.videodownloadfree21.base;

import android.os.Bundle;

import com.aldevik.logeventlib.LogEventLibs;
import com.elbedex.videodownloadfree21.core.alertdialog.VpnProxyAlertDialog;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.network.NetworkUtils;
import com.pridedex.source1.common.core.GetLinkCallback;
import com.pridedex.source1.common.model.Video;
import com.norlavik.config.serverconf.Config_V1;

class LinkRequestCallback implements GetLinkCallback {
    public final BaseAddDownloadActivity activity;
    public final String duration;
    public final String fromSource;
    public final long startTime;
    public final String videoId;
    public final String videoName;

    public LinkRequestCallback(BaseAddDownloadActivity activity, String videoId, String fromSource, long startTime, String videoName, String duration) {
        this.activity = activity;
        this.videoId = videoId;
        this.fromSource = fromSource;
        this.startTime = startTime;
        this.videoName = videoName;
        this.duration = duration;
    }

    @Override
    public final void onError(Exception e) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("from", fromSource);
            bundle.putString("id", videoId);
            bundle.putString("name", videoName);
            // duration is already a String; String.valueOf turns a null into "null".
            bundle.putString("duration", String.valueOf(duration));
            bundle.putString("exception", e.toString());
            FirebaseEventUtils.getInstance().logItemEvent(activity, "GET_LINK_UNSUCCESS", bundle);
            String client = Config_V1.getSearchClient(activity);
            LogEventLibs.trackGoalFailure(videoId, client);
            activity.loadingDialog.dismiss();
            // The VPN/proxy dialog is only for the "yt" client, and only while the activity is not
            // finishing.
            if (!activity.isFinishing() && client.equals("yt") && NetworkUtils.hasVpnOrProxy(activity)) {
                new VpnProxyAlertDialog(activity).show();
            }
        } catch (Exception ex) {
            androidx.media3.extractor.text.ttml.a_2.D(ex);
        }
    }

    @Override
    public final void onRecordException(Exception e) {
        androidx.media3.extractor.text.ttml.a_2.D(e);
    }

    @Override
    public final void onSuccess(Video video) {
        try {
            // Caching first means a later request for the same id skips the network even if
            // startDownload then throws.
            activity.videoCache.put(videoId, video);
            activity.startDownload(video, fromSource, startTime);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }
}
