/*
 * Sets the isFavorite flag on in-memory media lists by matching paths against the first playlist
 * row stored in Room. The lookup and flag updates run on the IO dispatcher, then the caller's
 * onSuccess runs on the main thread. A separate helper formats byte counts as megabytes.
 */
package com.elbedex.videodownloadfree21.utils.playlist

import androidx.fragment.app.FragmentActivity
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity
import com.elbedex.videodownloadfree21.data.local.AppRoomDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PlaylistUtils {
    @JvmStatic
    fun getFavoriteAudio(
        context: FragmentActivity, audio: ArrayList<AudioEntity>,
        onSuccess: () -> Any?
    ) {
        //Get Favorite
        CoroutineScope(Dispatchers.IO).launch {
            // context is only used to reach the database. The work runs in a fresh scope, so it is
            // not cancelled along with the activity.
            val audioPlaylistRoomDB = AppRoomDB.getDatabase(context).audioPlaylistDAO()
            // The first audio playlist row is treated as favorites (seeded on first run).
            val playlist = audioPlaylistRoomDB.getAllAudioPlaylists()[0]
            // Each flag is reset before matching, so entities no longer in the favorites playlist
            // are cleared. The flags are written off the main thread.
            audio.forEach { audioLocal ->
                audioLocal.isFavorite = false
                for (it in playlist.listAudio) {
                    if (audioLocal.path == it.path) {
                        audioLocal.isFavorite = true
                        break
                    }
                }
            }
            // onSuccess runs only after every flag is set, so the caller can read them right away.
            withContext(Dispatchers.Main) {
                onSuccess.invoke()
            }
        }
    }

    @JvmStatic
    fun getFavoriteVideo(
        context: FragmentActivity, videos: ArrayList<VideoEntity>,
        onSuccess: () -> Any?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val videoPlaylistRoomDB = AppRoomDB.getDatabase(context).videoPlaylistDAO()
            // As in the audio version, row 0 is read. With no rows, the index throws inside the
            // coroutine and onSuccess is not called.
            val playlist = videoPlaylistRoomDB.getAllVideoPlaylists()[0]
            videos.forEach { videoLocal ->
                videoLocal.isFavorite = false
                for (it in playlist.listVideo) {
                    if (videoLocal.path == it.path) {
                        videoLocal.isFavorite = true
                        break
                    }
                }
            }
            withContext(Dispatchers.Main) {
                onSuccess.invoke()
            }
        }
    }

    /**
     * Divides by 1024 squared and keeps two decimals, e.g. 1572864 bytes gives 1.5 and "1.50 MB".
     * The format uses the default locale, so the decimal separator may be a comma.
     */
    fun formatSizeMb(sizeBytes: Long): String {
        val sizeMb = sizeBytes / (1024f * 1024f)
        return "%.2f".format(sizeMb) + " MB"
    }
}
