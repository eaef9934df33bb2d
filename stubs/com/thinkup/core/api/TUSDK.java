// Stand-in for ThinkUp (TopOn)'s TUSDK (the ads SDK is not rebuilt): initialising returns at once.
package com.thinkup.core.api;

import android.content.Context;
import android.util.Log;

public final class TUSDK {
    private TUSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
        Log.d("TUSDK", "init (stand-in, no ads)");
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }
}
