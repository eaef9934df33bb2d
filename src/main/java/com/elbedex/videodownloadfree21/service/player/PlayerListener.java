/*
 * Reacts to drag-state changes of a VideoPlayerNoTop's draggable view. Closing, dismissing and
 * hiding all end in releasePlayer. Hiding first clears the next-video panel and the thumbnail and
 * resets the top player's size. Expanding recolors the title and the backgrounds for the current
 * theme on the activity's UI thread.
 */
package com.elbedex.videodownloadfree21.service.player;

import android.graphics.Color;
import android.view.View;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseAddDownloadActivity;

import draggable.DraggableListener;

public final class PlayerListener implements DraggableListener {
    public final VideoPlayerNoTop owner;

    public PlayerListener(VideoPlayerNoTop owner) {
        this.owner = owner;
    }

    /**
     * Theme value 1 gets black text on white backgrounds, and any other value gets white text on
     * black.
     */
    public static void applyTheme(PlayerListener listener) {
        VideoPlayerNoTop owner = listener.owner;
        if (owner.themeManager.getTheme() == 1) {
            owner.txtVideoName.setTextColor(Color.BLACK);
            owner.drMain.findViewById(R.id.bottom).setBackgroundColor(Color.WHITE);
            owner.drMain.findViewById(R.id.container_player).setBackgroundColor(Color.WHITE);
        } else {
            owner.txtVideoName.setTextColor(Color.WHITE);
            owner.drMain.findViewById(R.id.bottom).setBackgroundColor(Color.BLACK);
            owner.drMain.findViewById(R.id.container_player).setBackgroundColor(Color.BLACK);
        }
    }

    @Override
    public void onClosed() {
        owner.releasePlayer();
    }

    @Override
    public void onDismissed() {
        owner.releasePlayer();
    }

    /**
     * owner.context must be a BaseAddDownloadActivity, or the cast throws before anything is
     * posted.
     */
    @Override
    public void onExpanded() {
        ((BaseAddDownloadActivity) owner.context).runOnUiThread(() -> applyTheme(this));
    }

    @Override
    public void onHidden() {
        if (owner.rlNextVideo.getVisibility() == View.VISIBLE) {
            owner.rlNextVideo.setVisibility(View.GONE);
        }

        if (owner.imgThumbVideo.getVisibility() == View.VISIBLE) {
            owner.imgThumbVideo.setVisibility(View.GONE);
        }

        // This restores the fixed top height, leaving fullscreen first if needed, before the
        // player is released.
        owner.updateTopPlayerHeight();
        onClosed();
    }
}
