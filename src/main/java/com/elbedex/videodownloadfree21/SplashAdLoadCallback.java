/*
 * Handles the result of loading an AdMob interstitial for the splash. On load it stores the ad on
 * the activity, attaches paid-event and full-screen callbacks, then shows the ad or navigates at
 * once. A failed load clears the ad and navigates. Each outcome leads to navigateToMain unless the
 * activity has already finished, and every event is logged to Firebase with the "welcome"
 * placement.
 */
package com.elbedex.videodownloadfree21;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.ads.InterstitialAdsUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Interstitial load callback — chỉ xử lý lifecycle của interstitial,
 * không đụng UI binding.
 */
class SplashAdLoadCallback extends InterstitialAdLoadCallback {
    public final SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        FirebaseEventUtils.getInstance().logItemEvent(activity, "INTERSTITIAL_LOADED_WELCOME", new Bundle());
        activity.interstitialAd = interstitialAd;
        activity.interstitialAd.setOnPaidEventListener(new MainActivityListener(this));
        activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                FirebaseEventUtils.getInstance().logUserClickAd(
                        activity, "admob", "admob", "interstitial", "welcome");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // A show failure ends the splash here, since no dismissal callback will follow.
                if (activity.isFinished) return;
                activity.isNavigating = true;
                activity.navigateToMain();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                FirebaseEventUtils.getInstance().logItemEvent(activity, "INTERSTITIAL_SHOW_WELCOME", new Bundle());
                activity.isNavigating = true;
                String adapterName = "admob";
                FirebaseEventUtils.getInstance().logShowAd(activity, adapterName, adapterName, "interstitial", "welcome");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // track last ad show time
                InterstitialAdsUtils.lastInterstitialShownAt = System.currentTimeMillis();
                // Dismissal navigates without checking isFinished, unlike the other paths.
                activity.isNavigating = true;
                activity.navigateToMain();
            }
        });
        // The callbacks are set first, so a show that fails at once still navigates.
        if (!activity.isFinished) {
            // Navigates straight away when the ad is missing or the helper reports it disabled, so
            // the splash does not wait for the timer.
            if (activity.interstitialAd == null ||
                    !activity.preferencesHelper.isEnabled()) {
                // Không có ad hợp lệ hoặc user là PRO → navigate trực tiếp
                activity.isNavigating = true;
                activity.navigateToMain();
            } else {
                // What happens next comes through the callbacks above: dismissal or a show failure
                // navigates.
                activity.interstitialAd.show(activity);
            }
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        FirebaseEventUtils.getInstance().logItemEvent(activity, "INTERSTITIAL_FAIL_WELCOME", new Bundle());

        // Cleared before the isFinished check, so a failed load never leaves a stale ad on the
        // activity.
        activity.interstitialAd = null;
        if (activity.isFinished) return;
        activity.isNavigating = true;
        activity.navigateToMain();
    }
}
