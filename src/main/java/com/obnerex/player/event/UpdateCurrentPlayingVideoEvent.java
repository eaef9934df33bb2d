/*
 * Carries one video path, fixed at construction, as an event payload.
 */
package com.obnerex.player.event;

public class UpdateCurrentPlayingVideoEvent {

    public final String videoPath;

    public UpdateCurrentPlayingVideoEvent(String videoPath) {
        this.videoPath = videoPath;
    }
}
