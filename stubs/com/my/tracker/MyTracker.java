// Stand-in for MyTracker (the tracking service is not rebuilt): events go to Logcat.
package com.my.tracker;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public final class MyTracker {
    private MyTracker() {
    }

    public static void initTracker(String sdkKey, Application application) {
        Log.d("MyTracker", "initTracker");
    }

    public static void trackEvent(String name, Map<String, String> eventParams) {
        Log.d("MyTracker", name + " " + eventParams);
    }
}
