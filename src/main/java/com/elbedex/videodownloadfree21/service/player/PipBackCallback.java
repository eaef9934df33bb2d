/*
 * Adapter the platform calls on back navigation; it holds one player fixed at construction and
 * calls its handleBack each time, adding no logic.
 */
package com.elbedex.videodownloadfree21.service.player;

import android.window.OnBackInvokedCallback;

/** Forwards back gestures to the player's back handling. */
public final class PipBackCallback implements OnBackInvokedCallback {
    public final VideoPlayerPiP player;

    public PipBackCallback(VideoPlayerPiP player) {
        this.player = player;
    }

    @Override
    public final void onBackInvoked() {
        player.handleBack();
    }
}
