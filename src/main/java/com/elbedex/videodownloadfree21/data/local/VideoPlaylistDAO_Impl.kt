/*
 * Reads and writes rows of VIDEO_PLAYLIST_TABLE for VideoPlaylist through Room's connection API.
 * Each row holds an id, a title, and the playlist's videos as one JSON text column. The two
 * adapters turn an entity into bound statement values, and the query methods rebuild the list with
 * Gson. Each method runs inside performSuspending, read-only for queries and in a transaction for
 * writes, and each prepared statement is closed in a finally block.
 */
package com.elbedex.videodownloadfree21.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity
import com.elbedex.videodownloadfree21.data.model.VideoPlaylist
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class VideoPlaylistDAO_Impl(
    val database: RoomDatabase) : VideoPlaylistDAO {

    /**
     * Binds an entity for INSERT OR REPLACE, so inserting a playlist whose id already exists
     * replaces that row rather than failing. For example, inserting id 5 twice leaves one row
     * holding the second title and list.
     */
    internal val insertAdapter = object : EntityInsertAdapter<VideoPlaylist>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `VIDEO_PLAYLIST_TABLE` (`id`,`title`,`listVideo`) VALUES (?,?,?)"

        override fun bind(
            statement: SQLiteStatement,
            entity: VideoPlaylist) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.title)
            // The video list is stored as a JSON array
            val tmp = entity.listVideo
            // The readers below decode this column with TypeToken<MutableList<VideoEntity>>, so it must
            // stay a JSON array of VideoEntity.
            val _tmp = Gson().toJson(tmp)
            statement.bindText(3, _tmp)
        }
    }

    /**
     * Positions 1 to 3 fill SET and position 4 fills WHERE, both from the same id, so an update
     * never moves a row to a new id. An entity with id 9 and no row 9 changes nothing.
     */
    internal val updateAdapter = object : EntityDeleteOrUpdateAdapter<VideoPlaylist>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `VIDEO_PLAYLIST_TABLE` SET `id` = ?,`title` = ?,`listVideo` = ? WHERE `id` = ?"

        override fun bind(
            statement: SQLiteStatement,
            entity: VideoPlaylist) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.title)
            val tmp = entity.listVideo
            val _tmp = Gson().toJson(tmp)
            statement.bindText(3, _tmp)
            statement.bindLong(4, entity.id)
        }
    }

    /**
     * Returns every row, or an empty list when the table is empty, and parses each listVideo text
     * back into a mutable VideoEntity list.
     */
    override suspend fun getAllVideoPlaylists(): List<VideoPlaylist> = performSuspending(database, true, false) { _connection ->
        val _sql: String = "SELECT * FROM VIDEO_PLAYLIST_TABLE"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Column positions are resolved by name once, before stepping, and throw if a column
            // is absent from the result.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfListVideo: Int = getColumnIndexOrThrow(_stmt, "listVideo")
            val _result: MutableList<VideoPlaylist> = mutableListOf()
            while (_stmt.step()) {
                _result.add(VideoPlaylist(
                    _stmt.getLong(_columnIndexOfId),
                    _stmt.getText(_columnIndexOfTitle),
                    Gson().fromJson(_stmt.getText(_columnIndexOfListVideo), object : TypeToken<MutableList<VideoEntity>>() {}.type)
                ))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Looks up one playlist by primary key, so at most one row matches, and a missing id yields
     * null.
     */
    override suspend fun getVideoPlaylistById(id: Long): VideoPlaylist? = performSuspending(database, true, false) { _connection ->
        val _sql: String = "SELECT * FROM VIDEO_PLAYLIST_TABLE WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.bindLong(1, id)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfListVideo: Int = getColumnIndexOrThrow(_stmt, "listVideo")
            if (_stmt.step()) {
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpListVideo: MutableList<VideoEntity>
                val _tmp: String
                _tmp = _stmt.getText(_columnIndexOfListVideo)
                _tmpListVideo = Gson().fromJson(_tmp, object : TypeToken<MutableList<VideoEntity>>() {}.type)
                VideoPlaylist(_tmpId, _tmpTitle, _tmpListVideo)
            } else {
                null
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Writes through insertAdapter inside a write transaction, replacing any row with the same id.
     */
    override suspend fun insertVideoPlaylist(videoPlaylist: VideoPlaylist): Unit = performSuspending(database, false, true) { _connection ->
        insertAdapter.insert(_connection, videoPlaylist)
    }

    /**
     * Runs the update adapter in a write transaction.
     */
    override suspend fun updateVideoPlaylist(videoPlaylist: VideoPlaylist): Unit = performSuspending(database, false, true) { _connection ->
        updateAdapter.handle(_connection, videoPlaylist)
    }

    /**
     * Runs the same full-table query as getAllVideoPlaylists, with SQL text that differs only by a
     * trailing space.
     */
    override suspend fun getVideoPlaylistSnapshot(): List<VideoPlaylist> = performSuspending(database, true, false) { _connection ->
        val _sql: String = "SELECT * FROM VIDEO_PLAYLIST_TABLE "
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfListVideo: Int = getColumnIndexOrThrow(_stmt, "listVideo")
            val _result: MutableList<VideoPlaylist> = mutableListOf()
            while (_stmt.step()) {
                _result.add(VideoPlaylist(
                    _stmt.getLong(_columnIndexOfId),
                    _stmt.getText(_columnIndexOfTitle),
                    Gson().fromJson(_stmt.getText(_columnIndexOfListVideo), object : TypeToken<MutableList<VideoEntity>>() {}.type)
                ))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Stepping once runs the delete inside a write transaction, and an id with no row deletes
     * nothing without raising an error.
     */
    override suspend fun deleteVideoPlaylistById(id: Long): Unit = performSuspending(database, false, true) { _connection ->
        val _sql: String = "DELETE FROM VIDEO_PLAYLIST_TABLE WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.bindLong(1, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    companion object
}
