/*
 * Wraps a single NativeAd in a final field fixed at construction.
 */
package com.elbedex.videodownloadfree21.utils.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdmobNativeEntity {

    public final NativeAd nativeAd;

    public AdmobNativeEntity(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
