package com.elbedex.videodownloadfree21.core.myfile.playlist

import androidx.room.Room
import com.elbedex.videodownloadfree21.data.local.AppRoomDB

// Mode 0 supplies the playlist id from the intent, any other mode the database.
class AddAudioToPlaylistLazyProvider(
    val activity: AddAudioToPlaylistActivity,
    val mode: Int
) : () -> Any {
    /**
     * Callers must cast the result: a Long for mode 0, an AppRoomDB for any other mode.
     */
    override fun invoke(): Any {
        return when (mode) {
            // With no "id" extra this yields 0.
            0 -> activity.intent.getLongExtra("id", 0L)
            else -> Room.databaseBuilder(
                activity.applicationContext,
                AppRoomDB::class.java,
                "DownloadVideosDB"
            ).build()
        }
    }
}
