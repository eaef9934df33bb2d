// Stand-in for ironSource's IronSource (the ads SDK is not rebuilt): lifecycle calls do nothing.
package com.ironsource.mediationsdk;

import android.app.Activity;

public final class IronSource {
    private IronSource() {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
