/*
 * Places a loaded TopOn banner into the audio screen's container and logs shows and clicks with
 * the network firm id as the source. Failures, closes and auto-refresh results change nothing on
 * screen.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.view.View;

import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.thinkup.banner.api.TUBannerListener;
import com.thinkup.banner.api.TUBannerView;
import com.thinkup.core.api.AdError;
import com.thinkup.core.api.TUAdInfo;

import java.util.Objects;

class AudioTopOnBannerListener implements TUBannerListener {
    public final AudioFragment fragment;
    public final TUBannerView bannerView;

    public AudioTopOnBannerListener(AudioFragment audioFragment, TUBannerView tUBannerView) {
        this.fragment = audioFragment;
        this.bannerView = tUBannerView;
    }

    @Override
    public final void onBannerLoaded() {
        // Clearing first keeps a single banner in the container; the banner view cannot already
        // have another parent.
        this.fragment.binding.adView.removeAllViews();
        this.fragment.binding.adView.addView(this.bannerView);
        this.fragment.binding.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onBannerFailed(AdError adError) {
        Objects.toString(adError);
    }

    @Override
    public final void onBannerClicked(TUAdInfo tUAdInfo) {
        // The numeric network firm id is logged as text, so id 2 is recorded as "2".
        FirebaseEventUtils.getInstance().logUserClickAd(this.fragment.hostActivity, "topon", String.valueOf(tUAdInfo.getNetworkFirmId()), "banner", "banner_files");
    }

    @Override
    public final void onBannerShow(TUAdInfo tUAdInfo) {
        FirebaseEventUtils.getInstance().logShowAd(this.fragment.hostActivity, "topon", String.valueOf(tUAdInfo.getNetworkFirmId()), "banner", "banner_files");
    }

    /**
     * Closing leaves the view in the container as it is.
     */
    @Override
    public final void onBannerClose(TUAdInfo tUAdInfo) {
    }

    @Override
    public final void onBannerAutoRefreshed(TUAdInfo tUAdInfo) {
    }

    @Override
    public final void onBannerAutoRefreshFail(AdError adError) {
        Objects.toString(adError);
    }
}
