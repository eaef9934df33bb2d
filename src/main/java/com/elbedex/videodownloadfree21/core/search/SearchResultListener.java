/*
 * Central callback for the search screen. Tapping a result row opens the player with a shuffled
 * playlist, a video click requests its download link, and a loaded AdMob native ad is inserted
 * into the results. The network-check callback, with type 0, logs analytics and then either
 * resolves a direct link or runs a keyword search through ApiHelper; any other type only sets the
 * empty-result text. Both click paths switch to the update screen when the config's requireUpdate
 * is "1".
 */
package com.elbedex.videodownloadfree21.core.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.aldevik.logeventlib.LogEventLibs;
import com.aldevik.logeventlib.model.Event;
import com.obnerex.player.PlayerActivity;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.search.adapter.OnClickAllSearch;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.UrlUtils;
import com.elbedex.videodownloadfree21.utils.ads.AdmobNativeEntity;
import com.elbedex.videodownloadfree21.utils.network.NetworkUtils;
import com.elbedex.videodownloadfree21.widget.ItemClickSupport;
import com.google.android.gms.ads.nativead.NativeAd;
import com.pridedex.source1.common.core.ApiHelper;
import com.pridedex.source1.common.model.Video;
import com.norlavik.config.serverconf.Config_V1;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public final class SearchResultListener implements NetworkUtils.Listener, NativeAd.OnNativeAdLoadedListener, OnClickAllSearch, ItemClickSupport.OnItemClickListener {

    public final int type;
    public final SearchResultActivity activity;

    public SearchResultListener(SearchResultActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onVideoClick(Video video) {
        // Only the exact string "1" blocks the download; any other value lets the request through.
        if (activity.config.requireUpdate.equals("1")) {
            activity.showRequestUpdate();
            return;
        }
        activity.requestDownloadLink(video.url, video.id, video.name, video.durationText);
        // The native ad is removed only after the download-link request has been started.
        activity.removeNativeAd();
    }

    @Override
    public void onItemClick(int position, View v) {
        // Positions holding ads or other non-Video items are ignored.
        if (!(activity.videoList.get(position) instanceof Video)) {
            return;
        }
        Video video = (Video) activity.videoList.get(position);

        // Collect all Video items (excluding ads) as playlist
        ArrayList<Video> videoPlaylist = new ArrayList();
        // The playlist keeps only Video items, so ads in the list never reach the player; it is
        // built before the update check and simply dropped when an update is required.
        for (Object element : activity.videoList) {
            if (element instanceof Video) {
                videoPlaylist.add((Video) element);
            }
        }

        if (activity.config.requireUpdate.equals("1")) {
            activity.showRequestUpdate();
            return;
        }

        String url = video.url;
        String id = video.id;
        String name = video.name;
        int duration = video.duration;
        String threthumbnail = video.thumbnail;
        // The shuffle reorders the playlist in place, so the tapped video can land at any position
        // in it.
        Collections.shuffle(videoPlaylist);

        // Any running PiP player is asked to finish, and the other player activity is finished and
        // removed from recents, before a new player is opened.
        if (VideoPlayerPiP.instance != null){
            VideoPlayerPiP.instance.finish();
        }
        if (PlayerActivity.w0 != null) PlayerActivity.w0.finishAndRemoveTask();

        // instance is read again after finish: if it is null the player opens at once, otherwise
        // finish is called again and the open is posted 400 ms later on the main looper.
        if (VideoPlayerPiP.instance == null){
            activity.openVideoPlayer(url, id, name, duration, threthumbnail, videoPlaylist);
        } else {
            VideoPlayerPiP.instance.finish();
            // Give the old player time to close before opening the new one
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedPlayRunnable(activity, url, id, name, duration, threthumbnail, videoPlaylist), 400);
        }
    }

    @Override
    public void onFinish(boolean success) {
        // Type 0 is the connectivity check that starts a search; here success means the network is
        // reachable.
        switch (type) {
            case 0:
                if (success) {
                    // startTime and the client name are handed to whichever callback handles the
                    // request.
                    long startTime = System.currentTimeMillis();
                    String clientName = Config_V1.getSearchClient(activity);

                    // Analytics errors are caught and passed to the logging helper, so they never
                    // stop the search.
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("from", clientName);
                        bundle.putString("keyword", activity.keyword);
                        FirebaseEventUtils.getInstance().logItemEvent(activity, "USER_SEARCH_ONLINE", bundle);
                    } catch (Exception e){ androidx.media3.extractor.text.ttml.a_2.D(e); }

                    String link = UrlUtils.extractFileName(activity.keyword);

                    // A non-blank link is resolved directly, otherwise the keyword is searched
                    int c;
                    // Scans code points and branches at the first non-whitespace one; an empty or
                    // all-whitespace link, such as "" or "  ", ends the loop and falls through to
                    // the keyword search.
                    for (int charCount = link.length(), offset = 0; offset < charCount; offset += Character.charCount(c)) {
                        c = link.codePointAt(offset);
                        if (!Character.isWhitespace(c)) {
                            try {
                                Bundle bundle = new Bundle();
                                bundle.putString("keyword", activity.keyword);
                                FirebaseEventUtils.getInstance().logItemEvent(activity, "USER_SEARCH_ONLINE_direct_yt_link", bundle);
                            } catch (Exception e){ androidx.media3.extractor.text.ttml.a_2.D(e); }

                            ApiHelper.getLink(activity, link, clientName, new LinkSearchCallback(activity, link, clientName, startTime));
                            // Returning here skips the keyword search, so each check sends only
                            // one request.
                            return;
                        }
                    }

                    String KeyWordSearch = activity.keyword;
                    // Queues an event holding the keyword under "k" and the client name under "s";
                    // any error while building or queueing it is ignored.
                    try {
                        JSONObject object = new JSONObject();
                        object.put("k", KeyWordSearch);
                        object.put("s", clientName);
                        LogEventLibs.enqueue(new Event("so", object));
                    } catch (Exception e) {}

                    ApiHelper.search(activity, activity.keyword, clientName, new KeywordSearchCallback(activity, clientName, startTime));
                } else {
                    // Without network the results list and progress bar are hidden and the text
                    // view shows the no-network message.
                    activity.binding.tvResultFound.setVisibility(View.VISIBLE);
                    activity.binding.rcAllSearch.setVisibility(View.GONE);
                    activity.binding.prAllSearch.setVisibility(View.GONE);
                    activity.binding.tvResultFound.setText(R.string.no_network);
                }
                break;
            default:
                // For any other type, a reachable network shows the no-results text and an
                // unreachable one shows the no-network text.
                if (success) {
                    activity.binding.tvResultFound.setText(R.string.txt_no_results_found);
                } else {
                    activity.binding.tvResultFound.setText(R.string.no_network);
                }
                break;
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The paid-event listener is attached before the ad is wrapped and stored on the activity.
        nativeAd.setOnPaidEventListener(new androidx.media3.exoplayer.analytics.a_2(20, activity, nativeAd));
        activity.admobNativeEntity = new AdmobNativeEntity(nativeAd);

        // The ad goes in at index 2 only when at least three items exist and slot 2 is not already
        // an AdmobNativeEntity, so repeated loads do not stack there; with fewer items the ad is
        // only stored on the activity.
        if (activity.searchAdapter.items.size() >= 3) {
            if (!(activity.searchAdapter.items.get(2) instanceof AdmobNativeEntity)) {
                activity.searchAdapter.items.add(2, activity.admobNativeEntity);
                activity.searchAdapter.notifyDataSetChanged();
            }
        }
    }
}
