package com.elbedex.videodownloadfree21.core.myfile.playlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteAudioPlaylist(activity: AudioPlaylistActivity) {
    activity.appDb.audioPlaylistDAO().insertAudioPlaylist(activity.audioPlaylist)
    // The flag is set before getData runs, so the reload sees it.
    activity.needsRefresh = true
    withContext(Dispatchers.Main) {
        activity.getData()
    }
}
