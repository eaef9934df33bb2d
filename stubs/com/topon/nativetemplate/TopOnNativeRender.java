// Stand-in for the TopOn native template's TopOnNativeRender (outside ad code, not rebuilt): the
// stand-in SDK delivers no native ad, so there is nothing to draw.
package com.topon.nativetemplate;

import android.content.Context;

import com.thinkup.nativead.api.NativeAd;
import com.thinkup.nativead.api.TUNativeAdView;

public final class TopOnNativeRender {
    public TopOnNativeRender(Context context, NativeAd nativeAd, TUNativeAdView adView, boolean darkMode) {
    }

    public void renderAd() {
    }
}
