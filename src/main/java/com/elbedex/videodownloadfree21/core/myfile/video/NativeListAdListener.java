/*
 * Reports AdMob native ad impressions and clicks for the native_list_data placement to analytics,
 * using the fragment's host activity as the context. Load failures only pass through to the base
 * listener.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import androidx.annotation.NonNull;

import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class NativeListAdListener extends AdListener {
    public final AllVideosFragment fragment;

    public NativeListAdListener(AllVideosFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        super.onAdFailedToLoad(adError);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        FirebaseEventUtils.getInstance().logShowAd(fragment.hostActivity, "admob", "admob", "native", "native_list_data");
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        FirebaseEventUtils.getInstance().logUserClickAd(fragment.hostActivity, "admob", "admob", "native", "native_list_data");
    }
}
