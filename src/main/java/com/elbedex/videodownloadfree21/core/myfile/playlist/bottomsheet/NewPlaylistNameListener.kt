/*
 * Handles the name entered in the new-playlist dialog: it builds a playlist already holding the
 * sheet's video and inserts it on the IO dispatcher, then refreshes the sheet's list, closes the
 * dialog and shows a toast on the main thread.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist.bottomsheet

import android.widget.Toast
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.core.alertdialog.NewPlaylistAlertDialog
import com.elbedex.videodownloadfree21.data.model.VideoPlaylist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoPlaylistNameListener(val sheet: VideoPlaylistBottomSheet) :
    NewPlaylistAlertDialog.Listener {

    override fun onPlaylistNamed(dialog: NewPlaylistAlertDialog, newName: String) {
        val playlist = VideoPlaylist(System.currentTimeMillis(), newName)
        playlist.listVideo.add(sheet.videoLocal)

        CoroutineScope(Dispatchers.IO).launch {
            sheet.db.videoPlaylistDAO().insertVideoPlaylist(playlist)

            // Started only after the insert returns, so the snapshot includes the new playlist; in
            // its own scope, it runs alongside the dismiss and toast below, not before them.
            CoroutineScope(Dispatchers.IO).launch {
                val snapshot = sheet.db.videoPlaylistDAO().getVideoPlaylistSnapshot()

                withContext(Dispatchers.Main) {
                    sheet.adapter.setPlaylists(snapshot)
                }
            }

            withContext(Dispatchers.Main) {
                dialog.dismiss()

                Toast.makeText(
                    sheet.requireContext(),
                    R.string.video_is_added_to_playlist,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

}
