/*
 * Room entity for VIDEO_PLAYLIST_TABLE: a playlist keyed by id, with a changeable title and a
 * video list that the DAO stores as JSON text.
 */
package com.elbedex.videodownloadfree21.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity

@Entity(tableName = "VIDEO_PLAYLIST_TABLE")
data class VideoPlaylist(@PrimaryKey
                         val id: Long,
                         var title: String,
                         val listVideo : MutableList<VideoEntity> = mutableListOf())
