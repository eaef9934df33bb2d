package com.elbedex.videodownloadfree21.core.myfile.playlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoPlaylistActivity.persistDeletion() {
    val dao = getAppDb().videoPlaylistDAO()
    dao.updateVideoPlaylist(videoPlaylist)
    // Set before the reload, so getData sees the flag.
    needsRefresh = true
    withContext(Dispatchers.Main) { getData() }
}
