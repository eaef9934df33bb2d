package com.elbedex.videodownloadfree21.utils.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Keeps at most one loaded app open ad and shows it on request. loadAd starts a load unless one is
 * in flight or the held ad is under four hours old; AppOpenLoadCallback stores the result and its
 * time, and AppOpenContentCallback clears it after display so the next load goes ahead.
 */
public class AppOpenAdManager {

    public boolean isLoading = false;
    public boolean isShowing = false;
    public AppOpenAd appOpenAd = null;
    public long loadTimeMillis;

    public final void loadAd(Context context) {
        if (isLoading) {
            return;
        }

        if (appOpenAd != null) {
            long dateDifference = androidx.media3.extractor.text.ttml.a_2.d() - loadTimeMillis;
            long numMilliSecondsPerHour = 3600000;
            // Integer division: a difference of 14,399,999 gives 3 hours and the held ad is
            // reused, while 14,400,000 gives 4 and a new load starts.
            long numHours = dateDifference / numMilliSecondsPerHour;
            if (numHours < 4) { // If impression is exist less than 4 hours then reuse it
                return;
            }
        }

        isLoading = true;

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request,
                new AppOpenLoadCallback(this, context));
    }

    /**
     * Declares no methods; it only types the listener handed to AppOpenContentCallback.
     */
    public interface OnShowAdCompleteListener {
    }

    public final void showAd(Activity activity) {
        OnShowAdCompleteListener onShowAdCompleteListener = new SilentShowCompleteListener();

        // If the app open ad is already showing, do not show the ad again.
        if (isShowing) {
            return;
        }

        if (appOpenAd != null) {
            long dateDifference = androidx.media3.extractor.text.ttml.a_2.d() - loadTimeMillis;
            long numMilliSecondsPerHour = 3600000;
            long numHours = dateDifference / numMilliSecondsPerHour;
            // A stale ad is not shown; this call only starts a reload, so an ad can appear only on
            // a later showAd.
            if (numHours >= 4) { // if impression is exist more than 4 hours then reload it
                // Load a new ad
                loadAd(activity);
                return;
            }

            appOpenAd.setFullScreenContentCallback(new AppOpenContentCallback(this, onShowAdCompleteListener, activity));
            isShowing = true;
            appOpenAd.show(activity);

        } else {
            loadAd(activity);
        }
    }

}
