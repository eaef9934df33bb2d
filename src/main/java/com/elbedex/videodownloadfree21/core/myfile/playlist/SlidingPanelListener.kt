package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.view.View
import com.sothree.slidinguppanel.SlidingUpPanelLayout

/**
 * Drives the music controller's visibility from panel state changes only; onPanelSlide does
 * nothing.
 */
class SlidingPanelListener(private val activity: AudioPlaylistActivity) :
    SlidingUpPanelLayout.PanelSlideListener {
    override fun onPanelSlide(panel: View?, slideOffset: Float) {}
    override fun onPanelStateChanged(
        panel: View?,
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
