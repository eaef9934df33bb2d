/*
 * Deletes the playlist stored under playlistId, then finishes the activity on the main thread.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoPlaylistActivity.deleteCurrentPlaylist() {
    val dao = getAppDb().videoPlaylistDAO()
    dao.deleteVideoPlaylistById(playlistId)
    withContext(Dispatchers.Main) { finish() }
}
