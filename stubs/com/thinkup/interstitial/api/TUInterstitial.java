// Stand-in for ThinkUp (TopOn)'s TUInterstitial (the ads SDK is not rebuilt): every load reports
// "no ad" to its listener, so it is never ready and never shows.
package com.thinkup.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.thinkup.core.api.AdError;

public class TUInterstitial {
    private TUInterstitialListener listener;

    public TUInterstitial(Context context, String placementId) {
    }

    public void setAdListener(TUInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        TUInterstitialListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onInterstitialAdLoadFail(new AdError("4001", "No fill")));
        }
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity) {
    }
}
