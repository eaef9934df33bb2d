/*
 * Handles the name entered in the new-playlist dialog. On an IO coroutine it reads the stored
 * playlists and, if the name is already a title, shows a toast and stops. Otherwise it inserts a
 * new playlist, asks the fragment to reload and dismisses the dialog on the main thread.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.widget.Toast
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.core.alertdialog.NewPlaylistAlertDialog
import com.elbedex.videodownloadfree21.data.model.VideoPlaylist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewPlaylistNameListener(private val fragment: VideoPlaylistFragment) :
    NewPlaylistAlertDialog.Listener {

    override fun onPlaylistNamed(newPlaylistAlertDialog: NewPlaylistAlertDialog, newName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val playlist = VideoPlaylist(System.currentTimeMillis(), newName)
            val playlists =
                fragment.database.value.videoPlaylistDAO().getVideoPlaylistSnapshot()
            playlists.forEach {
                // The comparison is exact and case-sensitive, so "Music" is still accepted when
                // "music" exists.
                if (it.title == newName) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(fragment.context,
                            R.string.this_playlist_already_exists,
                            Toast.LENGTH_SHORT).show()
                    }
                    // Ends the whole coroutine, so nothing is inserted and the dialog stays open
                    // for another name.
                    return@launch
                }
            }
            fragment.database.value.videoPlaylistDAO().insertVideoPlaylist(playlist)
            // Called after the insert so the reload sees the new playlist.
            fragment.updateData()
            withContext(Dispatchers.Main) {
                newPlaylistAlertDialog.dismiss()
            }
        }
    }
}
