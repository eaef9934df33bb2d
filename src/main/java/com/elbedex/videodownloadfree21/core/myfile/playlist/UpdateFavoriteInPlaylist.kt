/*
 * Copies one item's favorite flag into the first stored audio playlist, saves that playlist and
 * marks the screen for refresh, redrawing at once only when playlistType is 2.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity
import com.elbedex.videodownloadfree21.utils.playlist.removeAudio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AudioPlaylistActivity.updateFavoriteInPlaylist(item: AudioEntity) {
    // Throws if the DAO returns no playlists.
    favouritePlaylist = appDb.audioPlaylistDAO().getAllAudioPlaylists()[0]
    if (!item.isFavorite) {
        // Entries are matched by path, and only the first match is removed.
        val removed = favouritePlaylist.listAudio.firstOrNull { it.path == item.path }
        if (removed != null) favouritePlaylist.listAudio.removeAudio(removed)
    } else {
        // Nothing checks for an entry with the same path already in the list, so adding one twice
        // stores two copies.
        favouritePlaylist.listAudio.add(item)
    }
    appDb.audioPlaylistDAO().insertAudioPlaylist(favouritePlaylist)
    needsRefresh = true
    val type = playlistType
    if (type == 2) {
        // The refresh runs on Dispatchers.Main, and this function suspends until it completes.
        withContext(Dispatchers.Main) {
            refreshAfterFavorite(this@updateFavoriteInPlaylist)
        }
    }
}
