package com.elbedex.videodownloadfree21.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With no tableName, Room names this table after the class.
 */
@Entity
data class AudioPlaylist(@PrimaryKey
                         val id: Long,
                         var title: String,
                         val listAudio : MutableList<Audio> = mutableListOf())
