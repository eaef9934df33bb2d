package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.view.View
import com.sothree.slidinguppanel.SlidingUpPanelLayout

/**
 * Drives the music controller's visibility from panel state changes only; a does nothing.
 */
class SlidingPanelListener(private val activity: AudioPlaylistActivity) :
    SlidingUpPanelLayout.PanelSlideListener {
    override fun a(panel: View) {}
    override fun b(
        layout: SlidingUpPanelLayout?,
        previousState: SlidingUpPanelLayout.PanelState,
        newState: SlidingUpPanelLayout.PanelState
    ) {
        newState.toString()
        // States are matched by their position in the PanelState enum
        when (newState.ordinal) {
            // Reordering PanelState changes which states hide or show the player; other ordinals
            // leave it untouched.
            1 -> {
                activity.binding.musicController.hidePlayer()
            }

            4 -> {
                activity.binding.musicController.showPlayer()
            }

            else -> {}
        }
    }

}
