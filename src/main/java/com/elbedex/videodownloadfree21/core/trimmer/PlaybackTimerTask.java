/*
 * Timer task that, on each tick on the Timer's background thread, posts a TrimProgressRunnable
 * with index 0 to the activity's UI thread.
 */
package com.elbedex.videodownloadfree21.core.trimmer;

import java.util.TimerTask;

class PlaybackTimerTask extends TimerTask {
    public long lastTickTime;
    public final TrimmerActivity activity;

    public PlaybackTimerTask(TrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new TrimProgressRunnable(this, 0));
    }
}
