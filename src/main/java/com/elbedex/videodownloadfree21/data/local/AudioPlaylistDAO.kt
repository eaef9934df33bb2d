/*
 * Declares the Room queries for audio playlists: insert with replace, three reads, delete by id
 * and update by primary key.
 */
package com.elbedex.videodownloadfree21.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elbedex.videodownloadfree21.data.model.AudioPlaylist

@Dao
interface AudioPlaylistDAO {
    /**
     * An insert with an existing id replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAudioPlaylist(playlist: AudioPlaylist)

    @Query("SELECT * FROM AUDIO_PLAYLIST_TABLE")
    suspend fun getAudioPlaylistSnapshot(): List<AudioPlaylist>

    @Query("SELECT * FROM AUDIO_PLAYLIST_TABLE")
    suspend fun getAllAudioPlaylists(): List<AudioPlaylist>

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM AUDIO_PLAYLIST_TABLE WHERE id = :id")
    suspend fun getAudioPlaylistById(id: Long): AudioPlaylist?

    @Query("DELETE FROM AUDIO_PLAYLIST_TABLE WHERE id = :id")
    suspend fun deleteAudioPlaylistById(id: Long)

    /**
     * Matches the row by id; if no such row exists, nothing changes.
     */
    @Update
    suspend fun updateAudioPlaylist(video: AudioPlaylist)
}
