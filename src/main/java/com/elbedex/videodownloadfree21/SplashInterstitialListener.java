/*
 * Handles the splash interstitial from the TUInterstitial SDK in the same way as the AdMob
 * callback. A loaded ad is shown only if the activity still holds it and it reports ready;
 * otherwise the listener navigates at once. Closing the ad records the show time in
 * InterstitialAdsUtils and navigates, as does a load failure unless the activity has finished.
 * Show and click events are logged as "topon" with the network firm ID as a string.
 */
package com.elbedex.videodownloadfree21;

import android.os.Bundle;

import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.ads.InterstitialAdsUtils;
import com.thinkup.core.api.AdError;
import com.thinkup.core.api.TUAdInfo;
import com.thinkup.interstitial.api.TUInterstitial;
import com.thinkup.interstitial.api.TUInterstitialListener;

/**
 * Interstitial listener for TUInterstitial on the splash screen.
 */
class SplashInterstitialListener implements TUInterstitialListener {
    public final SplashActivity activity;

    public SplashInterstitialListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onInterstitialAdLoaded() {
        FirebaseEventUtils.getInstance().logItemEvent(activity, "INTERSTITIAL_LOADED_WELCOME", new Bundle());
        if (activity.isFinished) {
            return;
        }
        TUInterstitial ad = activity.tuInterstitial;
        // Checks both that the reference is still set and that the ad is ready; if either fails,
        // the splash moves on instead of waiting for the 12-second timer.
        if (ad != null && ad.isAdReady()) {
            activity.tuInterstitial.show(activity);
        } else {
            activity.isNavigating = true;
            activity.navigateToMain();
        }
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        FirebaseEventUtils.getInstance().logItemEvent(activity, "INTERSTITIAL_FAIL_WELCOME", new Bundle());
        adError.getFullErrorInfo();
        // Once the splash is finished, a late failure only logs and does not navigate again.
        if (activity.isFinished) return;
        activity.isNavigating = true;
        activity.navigateToMain();
    }

    @Override
    public void onInterstitialAdClicked(TUAdInfo adInfo) {
        // The numeric network firm ID is turned into text for the event, for example 6 becomes
        // "6".
        String networkFirmId = String.valueOf(adInfo.getNetworkFirmId());

        FirebaseEventUtils.getInstance().logUserClickAd(
                activity, "topon", networkFirmId, "interstitial", "welcome");
    }

    @Override
    public void onInterstitialAdShow(TUAdInfo adInfo) {
        FirebaseEventUtils.getInstance().logItemEvent(activity, "INTERSTITIAL_SHOW_WELCOME", new Bundle());
        // Only flags navigation here; the actual move to MainActivity waits for
        // onInterstitialAdClose.
        activity.isNavigating = true;

        String networkFirmId = String.valueOf(adInfo.getNetworkFirmId());
        FirebaseEventUtils.getInstance().logShowAd(activity, "topon", networkFirmId, "interstitial", "welcome");
    }

    @Override
    public void onInterstitialAdVideoStart(TUAdInfo entity) {
    }

    @Override
    public void onInterstitialAdVideoEnd(TUAdInfo entity) {
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        adError.getFullErrorInfo();
    }

    @Override
    public void onInterstitialAdClose(TUAdInfo adInfo) {
        // track last ad show time
        InterstitialAdsUtils.lastInterstitialShownAt = System.currentTimeMillis();
        // Closing navigates without checking isFinished; navigateToMain then removes any pending
        // timer callbacks.
        activity.isNavigating = true;
        activity.navigateToMain();
    }
}
