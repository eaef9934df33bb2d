/*
 * Handles a tap on MinimumVideoView's close button. It stops the player held in PlayerHolder, or,
 * when none is held, starts VideoPlayerService with a stop extra. Exceptions in either branch are
 * passed to d2_2.c.
 */
package com.elbedex.videodownloadfree21.service.player;

import android.content.Intent;
import android.view.View;

import androidx.core.view.d2_2;

public final class MinimumVideoView$PlayerActionClickListener implements View.OnClickListener {
    public MinimumVideoView$PlayerActionClickListener() {
    }

    @Override
    public final void onClick(View view) {
        // The static field is read once, so the null check and the stopPlayer call see the same
        // object.
        PlayerController controller = PlayerHolder.controller;
        if (controller != null) {
            try {
                controller.stopPlayer(true);
            } catch (Exception e) {
                d2_2.c(e);
            }
        } else {
            // No active player: ask the service to stop itself
            Intent intent = new Intent(PlayerHolder.context, VideoPlayerService.class);
            intent.putExtra("com.elbedex.videodownloadfree21.STATE_STOP_SERVICE_NULL", "com.elbedex.videodownloadfree21.STATE_STOP_SERVICE_NULL");
            try {
                PlayerHolder.context.startService(intent);
            } catch (Exception e2) {
                d2_2.c(e2);
            }
        }
    }
}
