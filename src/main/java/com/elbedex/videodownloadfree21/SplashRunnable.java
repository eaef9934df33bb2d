/*
 * Runnable with three behaviors keyed by the action code. Code 0 starts the Mobile Ads SDK with an
 * AdsInitListener. Code 1 moves to the main screen unless the splash is already navigating or
 * finished. Any other code acts as a fallback that also checks the onHomeScreen preference, then
 * logs NOT_THROUGH_SPLASH and navigates only when that preference is false.
 */
package com.elbedex.videodownloadfree21;

import android.os.Bundle;

import com.elbedex.videodownloadfree21.service.music.PreferenceUtil;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.google.android.gms.ads.MobileAds;

final public class SplashRunnable implements Runnable {
    public final int action;
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity splashActivity, int i) {
        this.action = i;
        this.activity = splashActivity;
    }

    public final void run() {
        switch (this.action) {
            case 0:
                int i = SplashActivity.DEFAULT_VALUE;
                SplashActivity splashActivity = this.activity;
                splashActivity.getClass();
                // Initialization is asynchronous, and its completion is delivered to
                // AdsInitListener.
                MobileAds.initialize(splashActivity, new AdsInitListener());
                return;
            case 1:
                SplashActivity splashActivity1 = this.activity;
                // Navigation happens only when both flags are false, so a call after the splash
                // has left does nothing.
                if (!splashActivity1.isNavigating && !splashActivity1.isFinished) {
                    splashActivity1.navigateToMain();
                }
                return;
            default:
                SplashActivity splashActivity2 = this.activity;
                // Fallback when the splash flow never reached the home screen
                if (!splashActivity2.isNavigating && !splashActivity2.isFinished && !PreferenceUtil.getInstance(splashActivity2).preferences.getBoolean("onHomeScreen", false)) {
                    FirebaseEventUtils instance = FirebaseEventUtils.getInstance();
                    Bundle bundle = new Bundle();
                    instance.getClass();
                    // The event is logged before navigateToMain, so each fallback navigation is
                    // recorded.
                    FirebaseEventUtils.logItemEvent(splashActivity2, "NOT_THROUGH_SPLASH", bundle);
                    splashActivity2.navigateToMain();
                    return;
                }
                return;
        }
    }
}
