package com.elbedex.videodownloadfree21.core.myfile.playlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteAudioPlaylist(activity: AudioPlaylistActivity) {
    getAudioPlaylistDao(activity).insertAudioPlaylist(activity.audioPlaylist)
    // The flag is set before loadData runs, so the reload sees it.
    activity.needsRefresh = true
    withContext(Dispatchers.Main) {
        activity.loadData()
    }
}
