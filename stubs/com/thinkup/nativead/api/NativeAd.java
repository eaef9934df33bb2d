// Stand-in for ThinkUp (TopOn)'s NativeAd (the ads SDK is not rebuilt): the stand-in loads none.
package com.thinkup.nativead.api;

import com.thinkup.core.api.TUAdInfo;

public abstract class NativeAd {
    public abstract TUAdInfo getAdInfo();

    public abstract TUNativeMaterial getAdMaterial();
}
