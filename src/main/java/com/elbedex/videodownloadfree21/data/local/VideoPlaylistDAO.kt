/*
 * Declares the Room queries for video playlists, mirroring the audio DAO over
 * VIDEO_PLAYLIST_TABLE.
 */
package com.elbedex.videodownloadfree21.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elbedex.videodownloadfree21.data.model.VideoPlaylist

@Dao
interface VideoPlaylistDAO {
    /**
     * An insert with an existing id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVideoPlaylist(playlist: VideoPlaylist)

    @Query("SELECT * FROM VIDEO_PLAYLIST_TABLE")
    suspend fun getVideoPlaylistSnapshot(): List<VideoPlaylist>

    /**
     * AllVideosViewModel treats element 0 of this list as the favorites playlist.
     */
    @Query("SELECT * FROM VIDEO_PLAYLIST_TABLE")
    suspend fun getAllVideoPlaylists(): List<VideoPlaylist>

    @Query("SELECT * FROM VIDEO_PLAYLIST_TABLE WHERE id = :id")
    suspend fun getVideoPlaylistById(id: Long): VideoPlaylist?

    @Query("DELETE FROM VIDEO_PLAYLIST_TABLE WHERE id = :id")
    suspend fun deleteVideoPlaylistById(id: Long)

    /**
     * Rows are matched by id; AllVideosViewModel saves its favorite changes through this call.
     */
    @Update
    suspend fun updateVideoPlaylist(video: VideoPlaylist)
}
