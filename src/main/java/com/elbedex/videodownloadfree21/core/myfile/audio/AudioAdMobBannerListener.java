/*
 * Puts an AdMob banner into the audio screen's ad container once it loads, and logs banner
 * impressions and clicks through FirebaseEventUtils under the "admob" and "banner_files" labels.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.view.View;

import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.Objects;

class AudioAdMobBannerListener extends AdListener {
    /**
     * Supplies both the container (binding.adView) that receives the banner and the hostActivity
     * passed to every logging call.
     */
    public final AudioFragment fragment;
    public final AdView adView;

    public AudioAdMobBannerListener(AudioFragment audioFragment, AdView adView) {
        this.fragment = audioFragment;
        this.adView = adView;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Objects.toString(loadAdError);
        super.onAdFailedToLoad(loadAdError);
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // The container is cleared before adding, so a banner shown earlier does not stay next to
        // the new one; adView must not already have a parent, or addView throws.
        this.fragment.binding.adView.removeAllViews();
        this.fragment.binding.adView.addView(this.adView);
        this.fragment.binding.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        FirebaseEventUtils.getInstance().logShowAd(this.fragment.hostActivity, "admob", "admob", "banner", "banner_files");
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        FirebaseEventUtils.getInstance().logUserClickAd(this.fragment.hostActivity, "admob", "admob", "banner", "banner_files");
    }
}
