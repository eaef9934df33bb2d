/*
 * Holds every argument for SearchResultActivity.openVideoPlayer so the call can run later, for
 * example when posted to a Handler with a delay. run hands the stored values to the activity
 * unchanged.
 */
package com.elbedex.videodownloadfree21.core.search;

import java.util.ArrayList;

public final class DelayedPlayRunnable implements Runnable {

    public final SearchResultActivity activity;
    public final String url;

    public final String id;
    public final String name;
    public final int duration;
    public final String thumbnail;
    /**
     * The caller's list reference is stored as-is, so any change the caller makes before run
     * executes shows up in the playlist the player gets.
     */
    public final ArrayList list;

    public DelayedPlayRunnable(SearchResultActivity activity, String url, String id, String name, int duration, String thumbnail, ArrayList list) {
        this.activity = activity;
        this.url = url;
        this.id = id;
        this.name = name;
        this.duration = duration;
        this.thumbnail = thumbnail;
        this.list = list;
    }

    @Override
    public final void run() {
        activity.openVideoPlayer(url, id, name, duration, thumbnail, list);
    }
}
