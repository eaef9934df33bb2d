/*
 * Handles the full-screen lifecycle of a shown app open ad: on dismissal or failed show it clears
 * the manager's ad and showing flag and starts a new load, and on impression or click it logs an
 * event through FirebaseEventUtils.
 */
package com.elbedex.videodownloadfree21.utils.ads;

import android.app.Activity;

import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final AppOpenAdManager.OnShowAdCompleteListener listener;
    public final Activity activity;

    public AppOpenContentCallback(AppOpenAdManager manager, AppOpenAdManager.OnShowAdCompleteListener listener,
            Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Set the reference to null so a new ad gets loaded.
        this.manager.appOpenAd = null;
        this.manager.isShowing = false;

        // With appOpenAd now null, loadAd skips its age check and requests a fresh ad unless a
        // load is already running.
        this.manager.loadAd(this.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        String message = adError.getMessage();
        // Same reset as on dismissal, so a failed show neither blocks later showAd calls through
        // isShowing nor leaves the failed ad in place.
        this.manager.appOpenAd = null;
        this.manager.isShowing = false;

        this.manager.loadAd(this.activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        FirebaseEventUtils.getInstance().logShowAd(this.activity, "admob", "admob", "open_app", "open_app");
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        FirebaseEventUtils.getInstance().logUserClickAd(this.activity, "admob", "admob", "open_app", "open_app");
    }
}
