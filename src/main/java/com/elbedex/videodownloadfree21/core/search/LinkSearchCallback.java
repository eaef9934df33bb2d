/*
 * Receives the outcome of looking up a single video link and passes it to SearchResultActivity,
 * logging each goal under the given event name and the configured search client. A success is
 * wrapped as a one-item list with no next page. A failure goes to the link branch of
 * onSearchFailed, after which a VPN or proxy warning may be shown.
 */
package com.elbedex.videodownloadfree21.core.search;

import com.aldevik.logeventlib.LogEventLibs;
import com.elbedex.videodownloadfree21.core.alertdialog.VpnProxyAlertDialog;
import com.elbedex.videodownloadfree21.utils.network.NetworkUtils;
import com.pridedex.source1.common.core.GetLinkCallback;
import com.pridedex.source1.common.model.Video;
import com.norlavik.config.serverconf.Config_V1;

import java.util.ArrayList;

class LinkSearchCallback implements GetLinkCallback {
    public final SearchResultActivity activity;
    public final String eventName;
    public final String from;
    public final long startTime;

    public LinkSearchCallback(SearchResultActivity activity, String eventName, String from, long startTime) {
        this.activity = activity;
        this.eventName = eventName;
        this.from = from;
        this.startTime = startTime;
    }
    @Override
    public void onError(Exception exc) {
        SearchResultActivity searchResultActivity = this.activity;
        String searchClient = Config_V1.getSearchClient(searchResultActivity);
        LogEventLibs.trackGoalFailure(this.eventName, searchClient);
        SearchResultActivity.onSearchFailed(this.activity, this.from, true, exc);
        // The warning appears only when all three checks hold: the activity is not finishing, the
        // client is "yt", and a VPN or proxy is detected. The finishing check keeps a dialog off
        // an activity that is being torn down.
        if (!searchResultActivity.isFinishing() && searchClient.equals("yt") && NetworkUtils.hasVpnOrProxy(this.activity)) {
            new VpnProxyAlertDialog(this.activity).show();
        }
    }

    @Override
    public void onRecordException(Exception exc) {
        androidx.media3.extractor.text.ttml.a_2.D(exc);
    }

    @Override
    public void onSuccess(Video video) {
        ArrayList<Video> arrayList = new ArrayList<>();
        arrayList.add(video);
        String searchClient = Config_V1.getSearchClient(this.activity);
        LogEventLibs.trackGoalSuccess(this.eventName, searchClient);
        // A null next page means the scroll listener never asks for more after a link result.
        SearchResultActivity.onSearchSucceeded(this.activity, this.from, this.startTime, arrayList, null);
    }
}
