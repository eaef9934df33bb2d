// Stand-in for ThinkUp (TopOn)'s TUNativeNetworkListener (the ads SDK is not rebuilt): native load events.
package com.thinkup.nativead.api;

import com.thinkup.core.api.AdError;

public interface TUNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
