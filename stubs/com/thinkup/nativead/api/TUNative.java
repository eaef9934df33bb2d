// Stand-in for ThinkUp (TopOn)'s TUNative (the ads SDK is not rebuilt): every request reports
// "no ad" to its listener and holds no ad.
package com.thinkup.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.thinkup.core.api.AdError;

import java.util.Map;

public class TUNative {
    private TUNativeNetworkListener listener;

    public TUNative(Context context, String placementId, TUNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setAdListener(TUNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        TUNativeNetworkListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onNativeAdLoadFail(new AdError("4001", "No fill")));
        }
    }

    public NativeAd getNativeAd() {
        return null;
    }
}
