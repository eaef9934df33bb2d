/*
 * Implements BookmarkDao on a RoomDatabase. The init block builds one adapter each for inserting,
 * deleting and updating Bookmark rows. Each method hands a block to Room's performSuspending.
 * Writes pass this DAO, the item and a mode code (0, 1 or 2) to BookmarkDaoAction. Reads pass a
 * query object and cast what comes back to a list.
 */
package com.dormevia.downloadvideobrowserfree.database.dao

import database.actions.BookmarkDaoAction
import androidx.navigation.a_2
import androidx.navigation.internal.BrowserDataQuery
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.dormevia.downloadvideobrowserfree.model.entity.BookmarkItem

@Suppress("UNCHECKED_CAST")
class BookmarkDao_Impl(
  __db: RoomDatabase,
) : BookmarkDao {
  /**
   * The single database handle, set once in init and passed to performSuspending by every method.
   */
  val __db: RoomDatabase

  val __insertAdapterOfBookmarkItem: EntityInsertAdapter<BookmarkItem>

  val __deleteAdapterOfBookmarkItem: EntityDeleteOrUpdateAdapter<BookmarkItem>

  val __updateAdapterOfBookmarkItem: EntityDeleteOrUpdateAdapter<BookmarkItem>

  init {
    this.__db = __db
    this.__insertAdapterOfBookmarkItem = object : EntityInsertAdapter<BookmarkItem>() {
      // OR REPLACE makes a unique-constraint conflict delete the existing row and write this one,
      // so the insert does not fail on a duplicate key.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Bookmark` (`url`,`title`,`date`,`iconUrl`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BookmarkItem) {
        // Bind indices 1 to 4 must follow the column order in the query above; reordering either
        // side writes values into the wrong columns.
        statement.bindText(1, entity.url)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.date)
        statement.bindText(4, entity.iconUrl)
      }
    }
    this.__deleteAdapterOfBookmarkItem = object : EntityDeleteOrUpdateAdapter<BookmarkItem>() {
      // Rows are matched by url alone, so this removes every Bookmark row with that url whatever
      // its title or date.
      protected override fun createQuery(): String = "DELETE FROM `Bookmark` WHERE `url` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BookmarkItem) {
        statement.bindText(1, entity.url)
      }
    }
    this.__updateAdapterOfBookmarkItem = object : EntityDeleteOrUpdateAdapter<BookmarkItem>() {
      // The url is bound both as the new value and as the match key, so an update changes only
      // title, date and iconUrl. For example, an item with url X runs SET url = X ... WHERE url =
      // X.
      protected override fun createQuery(): String = "UPDATE OR ABORT `Bookmark` SET `url` = ?,`title` = ?,`date` = ?,`iconUrl` = ? WHERE `url` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BookmarkItem) {
        statement.bindText(1, entity.url)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.date)
        statement.bindText(4, entity.iconUrl)
        statement.bindText(5, entity.url)
      }
    }
  }

  public override suspend fun upsertBookmark(bookmark: BookmarkItem) {
    // The false and true arguments are Room's isReadOnly and inTransaction flags, so each write
    // runs inside a read-write transaction and is rolled back if the action throws.
    performSuspending(__db, false, true, BookmarkDaoAction(this, bookmark, 0))
  }

  public override suspend fun insertBookmark(bookmark: BookmarkItem) {
    performSuspending(__db, false, true, BookmarkDaoAction(this, bookmark, 1))
  }

  public override suspend fun deleteBookmark(bookmark: BookmarkItem) {
    performSuspending(__db, false, true, BookmarkDaoAction(this, bookmark, 2))
  }

  public override suspend fun getBookmarkByUrl(url: String): List<BookmarkItem> {
    // Reads pass true and false, meaning read-only and no transaction. The list cast is unchecked
    // because performSuspending returns whatever the block yields.
    return performSuspending(__db, true, false, BrowserDataQuery(url, 2)) as List<BookmarkItem>
  }

  public override suspend fun getAllBookmarks(): List<BookmarkItem> {
    return performSuspending(__db, true, false, a_2(14)) as List<BookmarkItem>
  }

  public override suspend fun deleteAllBookmarks() {
    performSuspending(__db, false, true, a_2(13))
  }

  public companion object
}
