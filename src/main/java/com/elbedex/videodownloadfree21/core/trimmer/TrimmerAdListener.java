/*
 * Interstitial ad callback whose dismissed and unavailable handlers both do nothing.
 */
package com.elbedex.videodownloadfree21.core.trimmer;

import com.elbedex.videodownloadfree21.utils.ads.InterstitialAdsUtils;

class TrimmerAdListener implements InterstitialAdsUtils.Listener {
    public TrimmerAdListener() {
    }

    @Override
    public final void onAdDismissed() {
    }

    @Override
    public final void onAdUnavailable() {
    }

}
