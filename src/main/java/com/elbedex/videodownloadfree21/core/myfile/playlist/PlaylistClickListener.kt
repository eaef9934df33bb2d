/*
 * Routes a view click to one of three actions by mode, casting target to the type that mode
 * expects: mode 0 closes an AlertDialog, while mode 1 and any other mode open a new-playlist
 * dialog with an empty name for the audio or the video fragment.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.elbedex.videodownloadfree21.core.alertdialog.NewPlaylistAlertDialog

class PlaylistClickListener(val target: Any, val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // A target of the wrong type for its mode throws ClassCastException at the cast.
            0 -> (target as AlertDialog).dismiss()
            1 -> (target as AudioPlaylistFragment).apply {
                val listener = NewPlaylistListener()
                NewPlaylistAlertDialog(view.context, "", listener).show()
            }
            else -> (target as VideoPlaylistFragment).apply {
                val listener = NewPlaylistNameListener(this)
                NewPlaylistAlertDialog(view.context, "", listener).show()
            }
        }
    }
}
