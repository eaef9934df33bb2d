package com.elbedex.videodownloadfree21.data.local

import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Converts video and audio lists to and from JSON text with Gson, so each playlist's list fits in
 * one TEXT column.
 */
object TypeConverter {
    @androidx.room.TypeConverter
    fun fromVideoList(videos: List<VideoEntity>): String {
        return Gson().toJson(videos)
    }

    @androidx.room.TypeConverter
    fun toVideoList(videos: String): List<VideoEntity> {
        val gson = Gson()
        // The anonymous TypeToken keeps the generic element type that List would otherwise lose at
        // runtime, so Gson builds VideoEntity objects.
        val listType = object : TypeToken<List<VideoEntity>>() {}.type
        return gson.fromJson(videos, listType)
    }

    @androidx.room.TypeConverter
    fun fromAudioList(audio: List<AudioEntity>): String {
        return Gson().toJson(audio)
    }

    @androidx.room.TypeConverter
    fun toAudioList(audio: String): List<AudioEntity> {
        val gson = Gson()
        val listType = object : TypeToken<List<AudioEntity>>() {}.type
        return gson.fromJson(audio, listType)
    }
}
