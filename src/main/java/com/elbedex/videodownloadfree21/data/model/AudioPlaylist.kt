/*
 * Room entity for AUDIO_PLAYLIST_TABLE: a playlist keyed by id, with a changeable title and an
 * audio list that defaults to empty.
 */
package com.elbedex.videodownloadfree21.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity

@Entity(tableName = "AUDIO_PLAYLIST_TABLE")
data class AudioPlaylist(@PrimaryKey
                         val id: Long,
                         var title: String,
                         val listAudio : MutableList<AudioEntity> = mutableListOf())
