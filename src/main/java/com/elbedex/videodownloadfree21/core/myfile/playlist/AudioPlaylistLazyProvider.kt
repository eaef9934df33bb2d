/*
 * Produces on demand one of three values an AudioPlaylistActivity needs, chosen by mode; the
 * result is typed Any, so each caller must cast it to Int, AppRoomDB or SharedPreferences.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.content.Context
import androidx.room.Room
import com.elbedex.videodownloadfree21.data.local.AppRoomDB

// Mode 0 supplies the playlist type, mode 1 the database, any other mode the preferences.
class AudioPlaylistLazyProvider(
    val activity: AudioPlaylistActivity,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            // A missing KEY_TYPE extra gives 0.
            0 -> activity.intent.getIntExtra("KEY_TYPE", 0)
            1 -> {
                // Each call builds a new Room instance over the DownloadVideosDB file.
                Room.databaseBuilder(
                    activity.applicationContext,
                    AppRoomDB::class.java,
                    "DownloadVideosDB"
                ).build()
            }
            else -> {
                activity.getSharedPreferences("PLAYLIST_PREF", Context.MODE_PRIVATE)
            }
        }
    }
}
