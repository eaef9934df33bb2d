/*
 * Receives load results for a native ad and places the loaded ad into the video list's adapter at
 * index 1, right after the first entry. It then rebinds the whole list and logs the ad's network
 * id and creative text to analytics. The fragment and the native loader are supplied at
 * construction, and the ad is read from the loader once it reports success.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.thinkup.core.api.AdError;
import com.thinkup.nativead.api.NativeAd;
import com.thinkup.nativead.api.TUNative;
import com.thinkup.nativead.api.TUNativeNetworkListener;

class NativeAdLoadListener implements TUNativeNetworkListener{
   public final AllVideosFragment fragment;
    public  final TUNative tuNative;
    public NativeAdLoadListener(AllVideosFragment fragment, TUNative tuNative) {
        this.fragment = fragment;
        this.tuNative = tuNative;
    }

    @Override
    public void onNativeAdLoaded() {
        NativeAd nativeAd = tuNative.getNativeAd();
        // Checking slot 1 keeps a repeated load from adding a second ad. The ad is inserted only
        // when the adapter list holds at least two entries.
        if (fragment.videoAdapter.items.size() > 1 && !(fragment.videoAdapter.items.get(1) instanceof NativeAd)) {
            fragment.videoAdapter.items.add(1, nativeAd);
            fragment.videoAdapter.notifyDataSetChanged();
            // The analytics fields come from the ad's info and material and are logged only for a
            // non-null ad.
            if(nativeAd != null) FirebaseEventUtils.getInstance().logNativeAd(fragment.hostActivity, "topon", String.valueOf(nativeAd.getAdInfo().getNetworkFirmId()), "native_list_data",  nativeAd.getAdMaterial().getTitle(),nativeAd.getAdMaterial().getDescriptionText(),nativeAd.getAdMaterial().getIconImageUrl(),nativeAd.getAdMaterial().getMainImageUrl(),nativeAd.getAdMaterial().getCallToActionText());
        }
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        // A failed load leaves the adapter list unchanged.
        adError.getFullErrorInfo();
    }
}
