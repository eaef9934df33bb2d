/*
 * Shows the first stored playlist as the favourites list. Both favouritePlaylist and audioPlaylist
 * point to it, and each entry is flagged favourite and not playing, in place.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

internal suspend fun AudioPlaylistActivity.loadFavouriteAudio() {
    favouritePlaylist = appDb.audioPlaylistDAO().getAllAudioPlaylists()[0]
    audioPlaylist = appDb.audioPlaylistDAO().getAllAudioPlaylists()[0]
    val favoriteFiles = audioPlaylist.listAudio.map { f ->
        f.apply {
            isFavorite = true
            isCurrentPlaying = false
        }
    }
    // set data to display
    setDataToAudioList(favoriteFiles)
}
