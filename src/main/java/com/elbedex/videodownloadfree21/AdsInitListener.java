/*
 * Callback passed to MobileAds.initialize by SplashRunnable; on completion it only reads
 * SplashActivity.DEFAULT_VALUE into a local and ignores the status.
 */
package com.elbedex.videodownloadfree21;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

final public class AdsInitListener implements OnInitializationCompleteListener {
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        int i = SplashActivity.DEFAULT_VALUE;
    }
}
