/*
 * Toggles whether an audio item is in the first stored audio playlist, which serves as the
 * favorites list, and flips the item's isFavorite flag to match. The updated playlist is then
 * written back through the Room DAO on an IO coroutine.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio

import android.content.Context
import androidx.lifecycle.ViewModel
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity
import com.elbedex.videodownloadfree21.data.local.AppRoomDB
import com.elbedex.videodownloadfree21.utils.playlist.removeAudio
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AllAudioViewModel : ViewModel() {

    /**
     * Opened on the first updateFavorite call and reused for later calls.
     */
    private var database: AppRoomDB? = null

    fun updateFavorite(context: Context, audioItem: AudioEntity) {
        if (database == null) {
            database = AppRoomDB.getDatabase(context)
        }
        // Failures while updating the favorites playlist are ignored
        val handler = CoroutineExceptionHandler { _, throwable -> throwable.message }
        CoroutineScope(Dispatchers.IO + handler).launch {
            val playList = database?.audioPlaylistDAO()?.getAllAudioPlaylists()
            // With no stored playlists, get(0) throws and the handler above absorbs it, so neither
            // the flag nor the database changes.
            val defaultPlaylist = playList?.get(0)
            if (audioItem.isFavorite) {
                defaultPlaylist?.listAudio?.let { it.removeAudio(audioItem) }
                // The flag is changed on the passed entity itself, so the caller's object reflects
                // the new state.
                audioItem.isFavorite = false
            } else {
                defaultPlaylist?.listAudio?.add(audioItem)
                audioItem.isFavorite = true
            }
            // Writes the edited playlist back with insertAudioPlaylist; this is skipped when no
            // playlist was found.
            if (defaultPlaylist != null) {
                database?.audioPlaylistDAO()?.insertAudioPlaylist(defaultPlaylist)
            }
        }
    }
}
