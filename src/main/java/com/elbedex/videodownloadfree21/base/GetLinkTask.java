package com.elbedex.videodownloadfree21.base;

import com.elbedex.videodownloadfree21.utils.Utils;
import com.elbedex.videodownloadfree21.utils.network.NetworkUtils;
import com.norlavik.config.serverconf.Config_V1;
import com.pridedex.source1.common.core.ApiHelper;

/**
 * Second step of BaseAddDownloadActivity.requestDownloadLink: once the network check answers, gets
 * the video's link (the callback opens the download sheet), or closes the loading dialog and shows
 * the no-internet dialog.
 */
public final class GetLinkTask implements NetworkUtils.Listener {
    public final BaseAddDownloadActivity activity;
    public final String fromSource;
    public final String videoId;
    public final String videoName;
    public final String duration;

    public GetLinkTask(BaseAddDownloadActivity activity, String fromSource, String videoId, String videoName, String duration) {
        this.activity = activity;
        this.fromSource = fromSource;
        this.videoId = videoId;
        this.videoName = videoName;
        this.duration = duration;
    }

    @Override
    public void onFinish(boolean connected) {
        if (connected) {
            // fromSource names where the tap came from (callers pass the video's URL); the link is
            // asked of the search source in use.
            ApiHelper.getLink(activity, videoId, Config_V1.getSearchClient(activity),
                    new LinkRequestCallback(activity, videoId, fromSource, System.currentTimeMillis(), videoName, duration));
        } else {
            activity.loadingDialog.dismiss();
            if (!activity.isFinishing()) Utils.showNoInternetDialog(activity);
        }
    }
}
