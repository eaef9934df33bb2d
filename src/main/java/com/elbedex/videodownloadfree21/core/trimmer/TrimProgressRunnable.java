/*
 * Runnable that does one of two periodic UI jobs for TrimmerActivity, picked by mode. In mode 0 it
 * records the player position on a PlaybackTimerTask and refreshes the time labels. Once playback
 * reaches rightMs, it cancels progressTimer, pauses, seeks back to leftMs and shows the play
 * button. In any other mode it turns the player position into a fraction of the selected range,
 * draws it on the timeline, and reschedules timelineUpdater until playback stops.
 */
package com.elbedex.videodownloadfree21.core.trimmer;

import android.view.View;

import androidx.media3.common.BasePlayer;


/**
 * Mode 0 expects a PlaybackTimerTask as target and stops playback at the selection
 * end. Any other mode expects a TrimmerActivity and moves the seek bar.
 */
public final class TrimProgressRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public TrimProgressRunnable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // target must match the mode, since a target of the wrong type fails with
        // ClassCastException at the cast.
        switch (this.mode) {
            case 0:
                PlaybackTimerTask timerTask = (PlaybackTimerTask) this.target;
                TrimmerActivity trimmer = timerTask.activity;
                timerTask.lastTickTime = trimmer.player.getCurrentPosition();
                trimmer.updateTimeLabels();
                // Stop at the end of the selection and jump back to its start
                if (timerTask.lastTickTime >= trimmer.rightMs) {
                    trimmer.progressTimer.cancel();
                    trimmer.player.setPlayWhenReady(false);
                    long start = (int) trimmer.leftMs;
                    ((BasePlayer) trimmer.player).seekTo(start);
                    trimmer.showPlayButton();
                }
                return;
            default:
                TrimmerActivity activity = (TrimmerActivity) this.target;
                if (!activity.player.isPlaying()) {
                    activity.binding.timelineView.removeCallbacks(activity.timelineUpdater);
                    return;
                }
                // Example: at 30 s of 100 s the fraction is 0.3; with the selection at 0.2 to 0.6
                // it becomes (0.3 - 0.2) / 0.4 = 0.25, then is clamped to 0..1.
                float duration = (float) activity.player.getCurrentPosition() / activity.player.getDuration();
                if (activity.binding.timelineView.getVisibility() == View.VISIBLE) {
                    duration = duration - activity.binding.timelineView.getLeftProgress();
                    if (duration < 0.0f) {
                        duration = 0.0f;
                    }
                    duration /= activity.binding.timelineView.getRightProgress() - activity.binding.timelineView.getLeftProgress();
                    if (duration > 1.0f) {
                        duration = 1.0f;
                    }
                }
                activity.binding.timelineView.setProgress(duration);
                // 17 ms gives about 60 updates a second; the isPlaying check above removes the
                // callback once playback stops.
                activity.binding.timelineView.postDelayed(activity.timelineUpdater, 17L);
                return;
        }
    }
}
