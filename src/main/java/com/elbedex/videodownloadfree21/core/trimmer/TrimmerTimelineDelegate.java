/*
 * Responds to the timeline view. Moving either trim handle pauses playback, resets the playhead to
 * 0 and recomputes leftMs and rightMs. Starting or ending a playhead drag flips the view's
 * dragging flag and redraws, and a drag start also seeks to the left handle.
 */
package com.elbedex.videodownloadfree21.core.trimmer;

import androidx.media3.common.BasePlayer;

class TrimmerTimelineDelegate implements CustomVideoTimelinePlayView.VideoTimelineViewDelegate {
    public final TrimmerActivity activity;

    public TrimmerTimelineDelegate(TrimmerActivity trimmerActivity) {
        this.activity = trimmerActivity;
    }

    @Override
    public final void onLeftProgressChanged(float progress) {
        if (this.activity.player.isPlaying()) {
            this.activity.player.setPlayWhenReady(false);
            this.activity.showPlayButton();
        }
        // The playhead returns to 0 on every handle change, whether or not playback was running.
        this.activity.binding.timelineView.setProgress(0.0f);
        TrimmerActivity trimmerActivity = this.activity;
        TrimmerActivity.updateTrimRange(trimmerActivity);
    }

    @Override
    public final void onRightProgressChanged(float progress) {
        if (this.activity.player.isPlaying()) {
            this.activity.player.setPlayWhenReady(false);
            this.activity.showPlayButton();
        }
        this.activity.binding.timelineView.setProgress(0.0f);
        TrimmerActivity trimmerActivity = this.activity;
        TrimmerActivity.updateTrimRange(trimmerActivity);
    }

    @Override
    public final void onProgressDragStart() {
        CustomVideoTimelinePlayView timelineView = this.activity.binding.timelineView;
        // Redraws only on the change from not dragging to dragging.
        if (!timelineView.dragging) {
            timelineView.dragging = true;
            timelineView.invalidate();
        }
        ((BasePlayer) this.activity.player).seekTo((int) (this.activity.binding.timelineView.getLeftProgress() * this.activity.videoDurationMs));
    }

    @Override
    public final void onProgressReleased() {
        CustomVideoTimelinePlayView timelineView = this.activity.binding.timelineView;
        // Clears the flag and redraws only if a drag was active.
        if (timelineView.dragging) {
            timelineView.dragging = false;
            timelineView.invalidate();
        }
    }
}
