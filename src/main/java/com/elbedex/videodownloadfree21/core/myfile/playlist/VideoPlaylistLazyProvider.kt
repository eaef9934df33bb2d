package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.content.Context
import com.elbedex.videodownloadfree21.data.local.AppRoomDB

// Mode 0 supplies the playlist type, mode 1 the database, any other mode the preferences.
class VideoPlaylistLazyProvider(
    val activity: VideoPlaylistActivity,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> activity.intent.getIntExtra("KEY_TYPE", 0)
            // The app's one database, as every other screen uses it.
            1 -> AppRoomDB.getDatabase(activity)
            else -> activity.getSharedPreferences("PLAYLIST_PREF", Context.MODE_PRIVATE)
        }
    }
}
