package com.elbedex.videodownloadfree21.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.aldevik.logeventlib.LogEventLibs;
import com.aldevik.logeventlib.model.Event;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.alertdialog.CopyrightRestrictionsDialog;
import com.elbedex.videodownloadfree21.core.download.BottomSheetDownloadFragment;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.network.NetworkUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.pridedex.source1.common.model.Video;
import com.norlavik.config.serverconf.Config_V1;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class BaseAddDownloadActivity<T extends ViewBinding> extends BaseActivity<T> {
    public static final int defaultCode2 = 0;
    public ProgressDialog loadingDialog;

    public BottomSheetDownloadFragment downloadSheet;

    /**
     * Raw map from video id to Video, filled by LinkRequestCallback.onSuccess and read by
     * requestDownloadLink.
     */
    public final HashMap videoCache = new HashMap();

    public final void startDownload(Video video, String fromSource, long startTime) {
        // "cost" is the elapsed time in ms as text: startTime 1000 and a current time of 1800 give
        // "800".
        String duration = String.valueOf(System.currentTimeMillis() - startTime);
        Bundle bundle1 = new Bundle();
        bundle1.putString("from", fromSource);
        bundle1.putString("id", video.id);
        bundle1.putString("name", video.name);
        bundle1.putString("duration", String.valueOf(video.duration));
        bundle1.putString("cost", duration);
        FirebaseEventUtils.getInstance().logItemEvent(this, "GET_LINK_SUCCESS", bundle1);
        String client = Config_V1.getSearchClient(this);
        LogEventLibs.trackGoalSuccess(video.id, client);
        // Videos not allowed for download skip the sheet and go to the restriction branch.
        if (video.isAllowDownload) {
            // The sheet is added only while the state is not saved yet.
            if (!getSupportFragmentManager().isStateSaved()) {
                Bundle bundle2 = new Bundle();
                // The sheet receives the whole Video as Gson JSON under the "VIDEO" argument key.
                bundle2.putString("VIDEO", new Gson().toJson(video));
                downloadSheet = new BottomSheetDownloadFragment();
                BottomSheetDownloadFragment f = downloadSheet;
                f.setArguments(bundle2);
                f.show(getSupportFragmentManager(), "MyAppBottomSheetDownloadFragment");
            }
        } else {
            String id = video.id;
            String copyright = video.copyright;
            // Failures while building or queuing this event are swallowed so the dialog below
            // still shows.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", id);
                jsonObject.put("s", fromSource);
                jsonObject.put("t", "a");
                jsonObject.put("m", copyright);
                Event event = new Event("dr", jsonObject);
                LogEventLibs.enqueue(event);
            } catch (Exception e) {
            }
            try {
                Bundle bundle3 = new Bundle();
                FirebaseAnalytics.getInstance(this).logEvent("DOWNLOAD_VIDEO_RESTRICTED", bundle3);
            } catch (Exception e) {
                FirebaseEventUtils.logException(e);
            }
            new CopyrightRestrictionsDialog(this).show();
        }
        // Runs in both branches, closing the dialog shown by requestDownloadLink.
        loadingDialog.dismiss();
    }

    public final void requestDownloadLink(String fromSource, String videoId, String videoName, String duration) {
        // The dialog is shown before the cache lookup, and both paths rely on startDownload or the
        // callback to close it.
        loadingDialog.show();
        Video cachedVideo = (Video) videoCache.get(videoId);
        if (cachedVideo != null) {
            long startTime = System.currentTimeMillis();
            String client = Config_V1.getSearchClient(this);
            // A cache hit passes the search client as the source and the current time as start, so
            // the logged cost is near 0.
            startDownload(cachedVideo, client, startTime);
            return;
        }
        NetworkUtils.checkNetworkAsync(this, new GetLinkTask(this, fromSource, videoId, videoName, duration));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().clearFlags(1024);
        // BaseActivity.onCreate sets the content view, so the window flag is cleared before that.
        super.onCreate(savedInstanceState);
        loadingDialog = new ProgressDialog(this, R.style.DialogLoading);
        loadingDialog.setMessage(getString(R.string.txt_message_loading_please_wait));
        // Not cancelable by the user; startDownload or LinkRequestCallback.onError dismisses it.
        loadingDialog.setCancelable(false);
    }

}
