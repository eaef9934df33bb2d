package com.elbedex.videodownloadfree21.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.elbedex.videodownloadfree21.data.model.AudioPlaylist
import com.elbedex.videodownloadfree21.data.model.VideoPlaylist

/**
 * Version 1 schema with both playlist tables; list fields are stored as Gson JSON text through
 * TypeConverter.
 */
@Database(entities = [VideoPlaylist::class, AudioPlaylist::class], version = 1)
@TypeConverters(TypeConverter::class)
abstract class AppRoomDB: RoomDatabase() {
    abstract fun videoPlaylistDAO(): VideoPlaylistDAO
    abstract fun audioPlaylistDAO(): AudioPlaylistDAO

    companion object
}
