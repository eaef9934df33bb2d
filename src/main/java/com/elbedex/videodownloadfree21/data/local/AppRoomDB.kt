/*
 * Declares the Room database with the video and audio playlist tables, whose list columns go
 * through TypeConverter. It hands out one shared instance.
 */
package com.elbedex.videodownloadfree21.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.elbedex.videodownloadfree21.data.model.AudioPlaylist
import com.elbedex.videodownloadfree21.data.model.VideoPlaylist

@Database(entities = [VideoPlaylist::class, AudioPlaylist::class], version = 1)
@TypeConverters(TypeConverter::class)
abstract class AppRoomDB: RoomDatabase() {
    abstract fun videoPlaylistDAO(): VideoPlaylistDAO
    abstract fun audioPlaylistDAO(): AudioPlaylistDAO

    /** One database for the whole app; every caller gets this instance. */
    companion object {
        @Volatile private var instance: AppRoomDB? = null

        @JvmStatic
        fun getDatabase(context: Context): AppRoomDB = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppRoomDB::class.java, "DownloadVideosDB")
                .build().also { instance = it }
        }

        @JvmStatic
        fun getInstance(context: Context): AppRoomDB = getDatabase(context)
    }
}
