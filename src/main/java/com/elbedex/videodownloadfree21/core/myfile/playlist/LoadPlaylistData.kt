/*
 * Loads the playlist chosen by playlistId and shows its title. It flags entries whose path is in
 * the first playlist as favourites, then passes the playlist's own list to setDataToAudioList.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AudioPlaylistActivity.loadPlaylistData() {
    // Both lookups throw if no playlist exists, or if playlistId has no match.
    favouritePlaylist = appDb.audioPlaylistDAO().getAllAudioPlaylists()[0]
    audioPlaylist = appDb.audioPlaylistDAO()
        .getAudioPlaylistById(playlistId)!!
    // Only the toolbar update switches to the main thread; loading and flag marking run on the
    // caller's dispatcher.
    withContext(Dispatchers.Main) {
        binding.toolbarAudioPlaylist.title = audioPlaylist.title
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
