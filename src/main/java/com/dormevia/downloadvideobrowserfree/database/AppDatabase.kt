/*
 * Declares the Room database: three entity tables at schema version 2, a step from version 1 that
 * Room generates, and one DAO accessor per table.
 */
package com.dormevia.downloadvideobrowserfree.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dormevia.downloadvideobrowserfree.database.dao.BookmarkDao
import com.dormevia.downloadvideobrowserfree.database.dao.HistoryDao
import com.dormevia.downloadvideobrowserfree.database.dao.VideoDao
import com.dormevia.downloadvideobrowserfree.model.entity.BookmarkItem
import com.dormevia.downloadvideobrowserfree.model.entity.HistoryItem
import com.dormevia.downloadvideobrowserfree.model.entity.VideoItem

/**
 * No classes are listed here, so no type converters are registered and every entity field must map
 * to a column type Room handles directly.
 */
@TypeConverters()
@Database(
    entities = [HistoryItem::class, BookmarkItem::class, VideoItem::class],
    version = 2,
    autoMigrations = [AutoMigration(from = 1, to = 2)]
)
abstract class AppDatabase: RoomDatabase() {
    abstract fun historyDao(): HistoryDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun videoDao(): VideoDao
}
