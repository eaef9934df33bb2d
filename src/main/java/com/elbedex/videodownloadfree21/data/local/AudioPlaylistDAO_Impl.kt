/*
 * Implements AudioPlaylistDAO over raw SQLite statements. Writes go through two adapters built
 * once in init, which bind id, title and the audio list serialized to JSON by Gson. Reads prepare
 * a SELECT, find each column by name, decode the JSON with TypeConverter.toAudioList and close the
 * statement in finally. Every call runs through performSuspending on the given database.
 */
package com.elbedex.videodownloadfree21.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity
import com.elbedex.videodownloadfree21.data.model.AudioPlaylist
import com.google.gson.Gson
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AudioPlaylistDAO_Impl(
  database: RoomDatabase,
) : AudioPlaylistDAO {
  private val database: RoomDatabase

  internal val playlistInsertAdapter: EntityInsertAdapter<AudioPlaylist>

  internal val playlistUpdateAdapter: EntityDeleteOrUpdateAdapter<AudioPlaylist>

  init {
    this.database = database
    // Binds in placeholder order: id, title, then the whole audio list as one JSON string. REPLACE
    // overwrites a row with the same id.
    this.playlistInsertAdapter = object : EntityInsertAdapter<AudioPlaylist>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `AUDIO_PLAYLIST_TABLE` (`id`,`title`,`listAudio`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AudioPlaylist) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        val _value_listAudio: List<AudioEntity> = entity.listAudio
        // A new Gson per bind gives the same JSON as TypeConverter.fromAudioList, so rows read
        // back through toAudioList decode to the same list.
        val _tmp: String = Gson().toJson(_value_listAudio)
        statement.bindText(3, _tmp)
      }
    }
    // The WHERE binds id a fourth time, so the row is found by its current id. OR ABORT stops the
    // statement on a constraint error.
    this.playlistUpdateAdapter = object : EntityDeleteOrUpdateAdapter<AudioPlaylist>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `AUDIO_PLAYLIST_TABLE` SET `id` = ?,`title` = ?,`listAudio` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AudioPlaylist) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        val _value_listAudio: List<AudioEntity> = entity.listAudio
        val _tmp: String = Gson().toJson(_value_listAudio)
        statement.bindText(3, _tmp)
        statement.bindLong(4, entity.id)
      }
    }
  }

  /**
   * Writes run with the read-only flag false and inside a transaction; reads pass the flags the
   * other way round.
   */
  public override suspend fun insertAudioPlaylist(playlist: AudioPlaylist): Unit =
      performSuspending(database, false, true) { _connection ->
    playlistInsertAdapter.insert(_connection, playlist)
  }

  /**
   * Same query and mapping as getAllAudioPlaylists. Both return every row in whatever order SQLite
   * yields.
   */
  public override suspend fun getAudioPlaylistSnapshot(): List<AudioPlaylist> {
    val _sql: String = "SELECT * FROM AUDIO_PLAYLIST_TABLE"
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by name, so SELECT * works whatever the column order; a missing
        // column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfListAudio: Int = getColumnIndexOrThrow(_stmt, "listAudio")
        val _result: MutableList<AudioPlaylist> = mutableListOf()
        // step returns false after the last row, so an empty table gives an empty list.
        while (_stmt.step()) {
          val _item: AudioPlaylist
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpListAudio: List<AudioEntity>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfListAudio)
          _tmpListAudio = TypeConverter.toAudioList(_tmp)
          // toMutableList copies the decoded list into a mutable one, so callers can add or remove
          // entries before an update.
          _item = AudioPlaylist(_tmpId,_tmpTitle,_tmpListAudio.toMutableList())
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllAudioPlaylists(): List<AudioPlaylist> {
    val _sql: String = "SELECT * FROM AUDIO_PLAYLIST_TABLE"
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfListAudio: Int = getColumnIndexOrThrow(_stmt, "listAudio")
        val _result: MutableList<AudioPlaylist> = mutableListOf()
        while (_stmt.step()) {
          val _item: AudioPlaylist
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpListAudio: List<AudioEntity>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfListAudio)
          _tmpListAudio = TypeConverter.toAudioList(_tmp)
          _item = AudioPlaylist(_tmpId,_tmpTitle,_tmpListAudio.toMutableList())
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAudioPlaylistById(id: Long): AudioPlaylist? {
    val _sql: String = "SELECT * FROM AUDIO_PLAYLIST_TABLE WHERE id = ?"
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Arguments are numbered from 1, matching the single ? in the query.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfListAudio: Int = getColumnIndexOrThrow(_stmt, "listAudio")
        val _result: AudioPlaylist?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpListAudio: List<AudioEntity>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfListAudio)
          _tmpListAudio = TypeConverter.toAudioList(_tmp)
          _result = AudioPlaylist(_tmpId,_tmpTitle,_tmpListAudio.toMutableList())
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAudioPlaylistById(id: Long): Unit {
    val _sql: String = "DELETE FROM AUDIO_PLAYLIST_TABLE WHERE id = ?"
    return performSuspending(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // One step runs the DELETE; an unknown id removes nothing.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateAudioPlaylist(video: AudioPlaylist): Unit =
      performSuspending(database, false, true) { _connection ->
    playlistUpdateAdapter.handle(_connection, video)
  }

  public companion object {
    /**
     * No converter classes are required; the JSON work is done inline and through TypeConverter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
