/*
 * Receives the result of a load started by AppOpenAdManager.loadAd and updates that manager's
 * state.
 */
package com.elbedex.videodownloadfree21.utils.ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;
    public final Context context;

    public AppOpenLoadCallback(AppOpenAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        String message = loadAdError.getMessage();
        // Clearing isLoading lets a later loadAd try again.
        this.manager.isLoading = false;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        this.manager.appOpenAd = ad;
        this.manager.appOpenAd.setOnPaidEventListener(new PaidAdEventListener(0, this, this.context));
        this.manager.isLoading = false;
        // This stamp is the baseline for the four-hour age checks in loadAd and showAd.
        this.manager.loadTimeMillis = androidx.media3.extractor.text.ttml.a_2.d();
    }
}
