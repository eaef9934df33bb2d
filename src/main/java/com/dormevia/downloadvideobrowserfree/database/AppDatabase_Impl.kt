/*
 * Concrete Room database behind AppDatabase. When opening the file, Room uses the delegate from
 * createOpenDelegate. A fresh database gets all three tables plus a row recording the schema hash.
 * An older one is brought up through createAutoMigrations, and the resulting schema is checked by
 * onValidateSchema. onOpen then attaches the invalidation tracker, which follows writes to
 * History, Bookmark and Video. DAO instances are built lazily on first request and reused for the
 * life of this object. clearAllTables empties the same three tables.
 */
package com.dormevia.downloadvideobrowserfree.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.dormevia.downloadvideobrowserfree.database.dao.BookmarkDao
import com.dormevia.downloadvideobrowserfree.database.dao.BookmarkDao_Impl
import com.dormevia.downloadvideobrowserfree.database.dao.HistoryDao
import com.dormevia.downloadvideobrowserfree.database.dao.HistoryDao_Impl
import com.dormevia.downloadvideobrowserfree.database.dao.VideoDao
import com.dormevia.downloadvideobrowserfree.database.dao.VideoDao_Impl
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * lazy uses Kotlin's default synchronized mode, so concurrent first calls still yield one
   * HistoryDao_Impl per database; the other two DAOs follow the same rule.
   */
  private val historyDao: Lazy<HistoryDao> = lazy {
    HistoryDao_Impl(this)
  }

  private val bookmarkDao: Lazy<BookmarkDao> = lazy {
    BookmarkDao_Impl(this)
  }

  private val videoDao: Lazy<VideoDao> = lazy {
    VideoDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 2 must equal the @Database version, and the first hash is the same string
    // createAllTables writes into room_master_table, which lets Room tell whether the stored
    // schema matches this code.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "f63f86d9c89ceb8924b5a96417b77379", "462b8b48ffc847595aeacaa3193a1f23") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The id column is INTEGER PRIMARY KEY AUTOINCREMENT, as in Video, so SQLite never reuses
        // an id even after rows are deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `History` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `date` TEXT NOT NULL, `iconUrl` TEXT NOT NULL)")
        // url is the primary key, so at most one bookmark exists per URL, and a second insert with
        // the same url hits the key constraint unless the DAO resolves the conflict.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Bookmark` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `date` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, PRIMARY KEY(`url`))")
        // All sixteen Video columns are NOT NULL, so every stored entity must supply a non-null
        // value for each of them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Video` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_title` TEXT NOT NULL, `file_source` TEXT NOT NULL, `thumbnail_url` TEXT NOT NULL, `download_date` INTEGER NOT NULL, `file_size` INTEGER NOT NULL, `file_duration` TEXT NOT NULL, `file_type` INTEGER NOT NULL, `video_quality` TEXT NOT NULL, `_video_url` TEXT NOT NULL, `isM3u8File` INTEGER NOT NULL, `file_extension` TEXT NOT NULL, `file_link` TEXT NOT NULL, `file_local_path` TEXT NOT NULL, `file_status` INTEGER NOT NULL, `lock_date` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row in the master table, however often this runs.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f63f86d9c89ceb8924b5a96417b77379')")
      }

      // room_master_table is left in place and only the three entity tables are dropped, so
      // createAllTables can recreate them afterwards.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `History`")
        connection.execSQL("DROP TABLE IF EXISTS `Bookmark`")
        connection.execSQL("DROP TABLE IF EXISTS `Video`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs each time the database opens and attaches the tracker built by
      // createInvalidationTracker to this connection, so writes to the three tables can be
      // reported.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before migration steps such as the 1-to-2 History rebuild, so the rebuild works on
      // tables with FTS sync triggers removed.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks History, then Bookmark, then Video. For each table it builds the expected
      // TableInfo, reads the live one with TableInfo.read, and returns a failed result at the
      // first mismatch, so later tables go unchecked. Column arguments are name, type, not-null,
      // primary-key position, default and origin. For example, History id has position 1 while url
      // has 0, which marks id as the only key column. A History table missing iconUrl would fail
      // here with a message giving both the Expected and the Found layouts.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("date", TableInfo.Column("date", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("iconUrl", TableInfo.Column("iconUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Empty sets mean the expected History table has no foreign keys or indices.
        val _foreignKeysHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHistory: TableInfo = TableInfo("History", _columnsHistory, _foreignKeysHistory,
            _indicesHistory)
        val _existingHistory: TableInfo = TableInfo.read(connection, "History")
        if (!_infoHistory.equals(_existingHistory)) {
          return ValidationResult(false,
              "History(com.dormevia.downloadvideobrowserfree.model.entity.HistoryItem).\n Expected:\n" +
                  _infoHistory + "\n Found:\n" + _existingHistory)
        }
        val _columnsBookmark: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Here url, not an id, has key position 1, matching Bookmark's PRIMARY KEY(url).
        _columnsBookmark.put("url", TableInfo.Column("url", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmark.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmark.put("date", TableInfo.Column("date", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmark.put("iconUrl", TableInfo.Column("iconUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBookmark: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBookmark: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBookmark: TableInfo = TableInfo("Bookmark", _columnsBookmark, _foreignKeysBookmark,
            _indicesBookmark)
        val _existingBookmark: TableInfo = TableInfo.read(connection, "Bookmark")
        if (!_infoBookmark.equals(_existingBookmark)) {
          return ValidationResult(false,
              "Bookmark(com.dormevia.downloadvideobrowserfree.model.entity.BookmarkItem).\n Expected:\n" +
                  _infoBookmark + "\n Found:\n" + _existingBookmark)
        }
        // The sixteen Video columns must match the CREATE TABLE in createAllTables in name, type
        // and nullability, or validation of an existing database fails.
        val _columnsVideo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVideo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("file_title", TableInfo.Column("file_title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("file_source", TableInfo.Column("file_source", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("thumbnail_url", TableInfo.Column("thumbnail_url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("download_date", TableInfo.Column("download_date", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("file_size", TableInfo.Column("file_size", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("file_duration", TableInfo.Column("file_duration", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("file_type", TableInfo.Column("file_type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("video_quality", TableInfo.Column("video_quality", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("_video_url", TableInfo.Column("_video_url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("isM3u8File", TableInfo.Column("isM3u8File", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("file_extension", TableInfo.Column("file_extension", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("file_link", TableInfo.Column("file_link", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("file_local_path", TableInfo.Column("file_local_path", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("file_status", TableInfo.Column("file_status", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("lock_date", TableInfo.Column("lock_date", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVideo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVideo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoVideo: TableInfo = TableInfo("Video", _columnsVideo, _foreignKeysVideo,
            _indicesVideo)
        val _existingVideo: TableInfo = TableInfo.read(connection, "Video")
        if (!_infoVideo.equals(_existingVideo)) {
          return ValidationResult(false,
              "Video(com.dormevia.downloadvideobrowserfree.model.entity.VideoItem).\n Expected:\n" +
                  _infoVideo + "\n Found:\n" + _existingVideo)
        }
        // Reached only when all three tables match.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun clearAllTables() {
    // The false flag tells Room that no foreign keys are involved, consistent with the empty
    // foreign-key sets in onValidateSchema.
    super.performClear(false, "History", "Bookmark", "Video")
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because no table here has an FTS shadow table or a database view that
    // depends on it.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "History", "Bookmark", "Video")
  }

  /**
   * Each DAO getter returns the same lazily built instance on every call.
   */
  public override fun historyDao(): HistoryDao = historyDao.value

  public override fun bookmarkDao(): BookmarkDao = bookmarkDao.value

  public override fun videoDao(): VideoDao = videoDao.value

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each DAO maps to an empty list, matching the empty @TypeConverters() on AppDatabase.
    _typeConvertersMap.put(HistoryDao::class, emptyList())
    _typeConvertersMap.put(BookmarkDao::class, emptyList())
    _typeConvertersMap.put(VideoDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty because the single AutoMigration(1, 2) declares no spec class.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // autoMigrationSpecs goes unused because no spec exists; the one migration takes a version-1
    // database to 2, and no other starting version has a path here.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(AppDatabase_AutoMigration_1_2_Impl(1, 2))
    return _autoMigrations
  }
}
