/*
 * Declares only a nested callback pair reporting when playback starts and stops.
 */
package com.elbedex.videodownloadfree21.service.music;

public interface Playback {

    interface PlaybackCallbacks {

        void onPlaybackStarted();

        void onPlaybackStopped();
    }
}
