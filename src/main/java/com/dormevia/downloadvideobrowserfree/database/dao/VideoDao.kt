/*
 * Declares the single suspend insert for Video rows.
 */
package com.dormevia.downloadvideobrowserfree.database.dao

import androidx.room.Dao
import com.dormevia.downloadvideobrowserfree.model.entity.VideoItem

@Dao
interface VideoDao {

    suspend fun insertVideo(video: VideoItem)
}
