package com.elbedex.videodownloadfree21.core.myfile.playlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AudioPlaylistActivity.loadPlaylistData() {
    // Both lookups use [0], so they throw if no playlist exists, or if playlistId has no match.
    favouritePlaylist = db.audioPlaylistDao().getAllAudioPlaylists()[0]
    audioPlaylist = db.audioPlaylistDao()
        .getAudioPlaylistById(playlistId)[0]
    // Only the toolbar update moves to Main. The flag loop runs on the caller's dispatcher.
    withContext(Dispatchers.Main) {
        binding.toolbar.title = audioPlaylist.title
    }
    for (audioEntity in audioPlaylist.listAudio) {
        audioEntity.isFavorite = false
        audioEntity.isCurrentPlaying = false
        for (audioEntity1 in favouritePlaylist.listAudio) {
            if (audioEntity1.path == audioEntity.path) {
                audioEntity.isFavorite = true
                break
            }
        }
    }
    setDataToAudioList(audioPlaylist.listAudio)
}
