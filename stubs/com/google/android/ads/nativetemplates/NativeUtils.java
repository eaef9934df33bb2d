// Stand-in for the native templates' NativeUtils (the ads SDK is not rebuilt): the template view
// for a native ad; the stand-in SDK loads no ad, so the view stays empty.
package com.google.android.ads.nativetemplates;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeUtils {
    private NativeUtils() {
    }

    public static TemplateView getNativeAd(Activity activity, NativeAd nativeAd, boolean compact) {
        return new TemplateView(activity);
    }
}
