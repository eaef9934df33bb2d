/*
 * Implements AppRoomDB: it creates, drops, validates and clears the two playlist tables and hands
 * out one DAO of each kind per database object. The open delegate builds the tables when the file
 * is first created and starts invalidation tracking on each open. Before use, it checks that the
 * tables on disk match the expected columns. The table names given to the invalidation tracker and
 * to performClear must stay in step with the CREATE statements.
 */
package com.elbedex.videodownloadfree21.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

public class AppRoomDB_Impl : AppRoomDB() {
  /**
   * Lazy, so each DAO is built on first use, and both accessors return that same object afterwards
   * for this database object.
   */
  private val videoPlaylistDaoLazy: Lazy<VideoPlaylistDAO> = lazy {
    VideoPlaylistDAO_Impl(this)
  }

  private val audioPlaylistDaoLazy: Lazy<AudioPlaylistDAO> = lazy {
    AudioPlaylistDAO_Impl(this)
  }

  /**
   * Watches both playlist tables by name so observers can be told of writes. The two empty maps
   * add no other tables or views.
   */
  public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
      mutableMapOf(), mutableMapOf(),
      "VIDEO_PLAYLIST_TABLE", "AUDIO_PLAYLIST_TABLE")

  public override fun createOpenDelegate(): RoomOpenDelegateMarker {
    // The 1 is the schema version and must match the @Database version. The first string is the
    // value createAllTables stores as identity_hash.
    val _openDelegate = object : RoomOpenDelegate(1, "5261b849e6fc578482df9f83bea8a01b", "201934a4a5f84852c61196e325c31666") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Each playlist's list is kept as one TEXT column holding JSON, and id is the only key
        // column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `VIDEO_PLAYLIST_TABLE` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `listVideo` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AUDIO_PLAYLIST_TABLE` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `listAudio` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Records the schema identity so a later open can compare it with the one expected.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5261b849e6fc578482df9f83bea8a01b')")
      }

      // Only the two playlist tables are dropped; room_master_table stays.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `VIDEO_PLAYLIST_TABLE`")
        connection.execSQL("DROP TABLE IF EXISTS `AUDIO_PLAYLIST_TABLE`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on every open, including the first.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Builds the expected TableInfo for each table, reads the actual one with TableInfo.read and
      // compares them. The video table is checked first, so an audio mismatch is only reported
      // once the video table matches. Example: if listVideo on disk allowed NULL, notNull would
      // differ and equals would be false. The message would then list the expected and found
      // definitions.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsVideoPlaylistTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVideoPlaylistTable.put("id", TableInfo.Column(
            name = "id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsVideoPlaylistTable.put("title", TableInfo.Column(
            name = "title",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsVideoPlaylistTable.put("listVideo", TableInfo.Column(
            name = "listVideo",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysVideoPlaylistTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVideoPlaylistTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoVideoPlaylistTable: TableInfo = TableInfo("VIDEO_PLAYLIST_TABLE",
            _columnsVideoPlaylistTable, _foreignKeysVideoPlaylistTable, _indicesVideoPlaylistTable)
        val _existingVideoPlaylistTable: TableInfo = TableInfo.read(connection, "VIDEO_PLAYLIST_TABLE")
        if (!_infoVideoPlaylistTable.equals(_existingVideoPlaylistTable)) {
          return ValidationResult(false, """
              |VIDEO_PLAYLIST_TABLE(com.elbedex.videodownloadfree21.data.model.VideoPlaylist).
              | Expected:
              |""".trimMargin() + _infoVideoPlaylistTable + """
              |
              | Found:
              |""".trimMargin() + _existingVideoPlaylistTable)
        }
        val _columnsAudioPlaylistTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAudioPlaylistTable.put("id", TableInfo.Column(
            name = "id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsAudioPlaylistTable.put("title", TableInfo.Column(
            name = "title",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        _columnsAudioPlaylistTable.put("listAudio", TableInfo.Column(
            name = "listAudio",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysAudioPlaylistTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAudioPlaylistTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAudioPlaylistTable: TableInfo = TableInfo("AUDIO_PLAYLIST_TABLE",
            _columnsAudioPlaylistTable, _foreignKeysAudioPlaylistTable,
            _indicesAudioPlaylistTable)
        val _existingAudioPlaylistTable: TableInfo = TableInfo.read(connection, "AUDIO_PLAYLIST_TABLE")
        if (!_infoAudioPlaylistTable.equals(_existingAudioPlaylistTable)) {
          return ValidationResult(false, """
              |AUDIO_PLAYLIST_TABLE(com.elbedex.videodownloadfree21.data.model.AudioPlaylist).
              | Expected:
              |""".trimMargin() + _infoAudioPlaylistTable + """
              |
              | Found:
              |""".trimMargin() + _existingAudioPlaylistTable)
        }
        // Both tables matched, so the open continues with no message.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun clearAllTables() {
    // Removes all rows from both tables while keeping the tables themselves.
    super.performClear(false, "VIDEO_PLAYLIST_TABLE", "AUDIO_PLAYLIST_TABLE")
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val autoMigrations: MutableList<Migration> = mutableListOf()
    return autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
      mutableSetOf()

  /**
   * Neither DAO declares converters of its own; the list decoding they do goes straight to
   * TypeConverter.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mapOf( 
            VideoPlaylistDAO::class to emptyList(),
        AudioPlaylistDAO::class to emptyList()
    )

  public override fun videoPlaylistDAO(): VideoPlaylistDAO = videoPlaylistDaoLazy.value

  public override fun audioPlaylistDAO(): AudioPlaylistDAO = audioPlaylistDaoLazy.value
}
