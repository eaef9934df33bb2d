/*
 * Renames the activity's current playlist when the naming dialog reports a name. On an IO
 * coroutine it reads a snapshot of all stored playlists. If any has that title, it shows a toast
 * on the main thread and stops, leaving the dialog open. Otherwise it sets and stores the new
 * title, then updates the toolbar and dismisses the dialog on the main thread.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import com.elbedex.videodownloadfree21.core.alertdialog.NewPlaylistAlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioPlaylistRenameListener(private val activity: AudioPlaylistActivity) : NewPlaylistAlertDialog.Listener {

    override fun onPlaylistNamed(dialog: NewPlaylistAlertDialog, newName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val allPlaylists =
                activity.appDb.audioPlaylistDAO().getAudioPlaylistSnapshot()
            for (playlist in allPlaylists) {
                // The match is exact and case-sensitive, so "Rock" and "rock" differ; reusing the
                // playlist's own current title also matches and is rejected.
                if (playlist.title == newName) {
                    withContext(Dispatchers.Main) {
                        activity.showDuplicateNameToast()
                    }
                    return@launch
                }
            }
            // The playlist takes the name only once it is known to be free.
            activity.audioPlaylist.title = newName
            activity.appDb.audioPlaylistDAO().insertAudioPlaylist(activity.audioPlaylist)
            withContext(Dispatchers.Main) {
                val toolbar = activity.binding.toolbarAudioPlaylist
                toolbar.title = activity.audioPlaylist.title
                dialog.dismiss()
            }
        }
    }
}
