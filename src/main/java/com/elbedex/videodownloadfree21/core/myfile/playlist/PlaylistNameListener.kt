package com.elbedex.videodownloadfree21.core.myfile.playlist

import com.elbedex.videodownloadfree21.core.alertdialog.NewPlaylistAlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlaylistNameListener(private val activity: VideoPlaylistActivity) :
    NewPlaylistAlertDialog.Listener {
    override fun onPlaylistNamed(dialog: NewPlaylistAlertDialog, newName: String) {
        // DAO work runs on the IO dispatcher. The UI steps switch back to Main because they touch
        // views.
        CoroutineScope(Dispatchers.IO).launch {
            val dao = activity.getAppDb().videoPlaylistDAO()
            // The name is rejected when a stored playlist already carries it
            if (dao.getVideoPlaylistSnapshot().any { it.title == newName }) {
                withContext(Dispatchers.Main) { activity.showAlreadyExistsToast() }
                // Returning here leaves the playlist and its title as they were, while the dialog
                // stays open.
                return@launch
            }
            // The playlist takes the name only once it is known to be free, and this saves it.
            activity.videoPlaylist.title = newName
            dao.updateVideoPlaylist(activity.videoPlaylist)
            withContext(Dispatchers.Main) { activity.updateTitleAndDismiss(dialog) }
        }
    }
}
