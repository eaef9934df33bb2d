/*
 * Toggles a video's favorite state and saves it in the first stored video playlist. updateFavorite
 * opens the shared database on first use. It then starts an IO coroutine that loads all playlists,
 * adds or removes the item, flips isFavorite and writes the playlist back.
 */
package com.elbedex.videodownloadfree21.core.myfile.video

import android.content.Context
import androidx.lifecycle.ViewModel
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity
import com.elbedex.videodownloadfree21.data.local.AppRoomDB
import com.elbedex.videodownloadfree21.utils.playlist.removeVideo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AllVideosViewModel : ViewModel() {
    var database: AppRoomDB? = null

    fun updateFavorite(context: Context, item: VideoEntity) {
        if (database == null) {
            database = AppRoomDB.getDatabase(context)
        }
        // Any exception in the coroutine ends here, such as get(0) on an empty playlist table. The
        // handler only reads its message.
        val handler = CoroutineExceptionHandler { _, ex -> ex.message }
        CoroutineScope(Dispatchers.IO + handler).launch {
            // The first stored playlist holds the favorites
            val favPlaylist = database
            ?.videoPlaylistDAO()
            ?.getAllVideoPlaylists()?.get(0)

            if (item.isFavorite) {
                favPlaylist?.listVideo?.removeVideo(item)
                item.isFavorite = false
            } else {
                favPlaylist?.listVideo?.add(item)
                item.isFavorite = true
            }

            // Nothing is written when the database or the playlist is null.
            favPlaylist?.let {
                database?.videoPlaylistDAO()?.updateVideoPlaylist(it)
            }

        }
    }
}
