/*
 * Deletes the activity's playlist from the database by its id, then switches to the main thread to
 * close the activity.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deletePlaylistAndFinish(activity: AudioPlaylistActivity) {
    activity.appDb.audioPlaylistDAO().deleteAudioPlaylistById(activity.playlistId)
    withContext(Dispatchers.Main) {
        activity.finish()
    }
}
