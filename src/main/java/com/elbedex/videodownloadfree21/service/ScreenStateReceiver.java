/*
 * Reacts to screen-on and screen-off broadcasts by adjusting music playback through the static
 * state in MusicPlayerRemote. If music is playing and the service exists, it refreshes the
 * service's playback state and pauses the picture-in-picture video. Otherwise it calls
 * restartPlayback. On screen-off with allowPlayOnLockScreen false, restartPlayback runs whether or
 * not music is playing.
 */
package com.elbedex.videodownloadfree21.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote;
import com.elbedex.videodownloadfree21.service.music.MusicService;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;

public class ScreenStateReceiver extends BroadcastReceiver {
    /**
     * Nothing here sets this, so it starts as false until the owner assigns it; while false,
     * screen-off always takes the restartPlayback branch.
     */
    public boolean allowPlayOnLockScreen;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Switching on a null String would throw a NullPointerException, so broadcasts without an
        // action are dropped first.
        if (intent.getAction() == null) {
            return;
        }
        // Read once, before the switch, so both branches decide on the same snapshot of the player
        // state.
        boolean isPlaying = MusicPlayerRemote.isPlaying();
        switch (intent.getAction()) {
            case Intent.ACTION_SCREEN_ON:
                if (isPlaying) {
                    MusicService service = MusicPlayerRemote.service;
                    if (service != null) {
                        service.refreshPlaybackState();
                        VideoPlayerPiP.pauseIfPlaying();
                    }
                } else {
                    MusicPlayerRemote.restartPlayback();
                }
                break;
            case Intent.ACTION_SCREEN_OFF:
                if (allowPlayOnLockScreen) {
                    if (isPlaying) {
                        MusicService service = MusicPlayerRemote.service;
                        if (service != null) {
                            service.refreshPlaybackState();
                            VideoPlayerPiP.pauseIfPlaying();
                        }
                    } else {
                        MusicPlayerRemote.restartPlayback();
                    }
                } else {
                    MusicPlayerRemote.restartPlayback();
                }
                break;
            default:
                break;
        }
    }
}
