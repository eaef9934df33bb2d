/*
 * Completes the timeline setup the first time the player reaches the ready state, when the video
 * duration is known.
 */
package com.elbedex.videodownloadfree21.core.trimmer;

import androidx.media3.common.Player;

class TrimmerPlayerListener implements Player.Listener {
    public final TrimmerActivity activity;

    public TrimmerPlayerListener(TrimmerActivity trimmerActivity) {
        this.activity = trimmerActivity;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // 3 is the ready state: set up the timeline once the duration is known
        if (state == 3 && !this.activity.durationReady) {
            this.activity.durationReady = true;
            this.activity.videoDurationMs = (float) this.activity.player.getDuration();
            // Sets the minimum handle gap to the fraction equal to 100 ms; for example, 100 /
            // 20,000 ms = 0.005.
            this.activity.binding.timelineView.setMinProgressDiff(100.0f / this.activity.videoDurationMs);
            this.activity.binding.timelineView.setDelegate(new TrimmerTimelineDelegate(this.activity));
            this.activity.binding.timelineView.setVideoPath(this.activity.videoPath);
            // The right handle starts at the end, so updateTrimRange sets rightMs to the full
            // duration.
            this.activity.binding.timelineView.setRightProgress(1.0f);
            this.activity.showPlayButton();
            TrimmerActivity trimmerActivity = this.activity;
            TrimmerActivity.updateTrimRange(trimmerActivity);
        }
    }
}
