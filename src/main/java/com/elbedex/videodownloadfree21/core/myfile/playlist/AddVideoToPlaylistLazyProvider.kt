package com.elbedex.videodownloadfree21.core.myfile.playlist

import androidx.room.Room
import com.elbedex.videodownloadfree21.data.local.AppRoomDB

// Mode 0 supplies the playlist id from the intent, any other mode the database.
class AddVideoToPlaylistLazyProvider(
    val activity: AddVideoToPlaylistActivity,
    val mode: Int
) : () -> Any {
    /**
     * Callers must cast the result: a Long for mode 0, an AppRoomDB for any other mode.
     */
    override fun invoke(): Any {
        return when (mode) {
            // The Int default widens to Long, so a missing "id" extra yields 0.
            0 -> activity.intent.getLongExtra("id", 0)
            else -> {
                Room.databaseBuilder(
                    activity.applicationContext,
                    AppRoomDB::class.java,
                    "DownloadVideosDB"
                ).build()
            }
        }
    }
}
