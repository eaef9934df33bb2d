package com.dormevia.downloadvideobrowserfree.database.dao

import database.actions.BookmarkDaoAction
import androidx.navigation.a_2
import androidx.navigation.internal.f
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.DBUtil
import androidx.sqlite.SQLiteStatement
import com.dormevia.downloadvideobrowserfree.model.entity.BookmarkItem

@Suppress("UNCHECKED_CAST")
class BookmarkDao_Impl(
  __db: RoomDatabase,
) : BookmarkDao {
  val __db: RoomDatabase

  val __insertAdapterOfBookmarkItem: EntityInsertAdapter<BookmarkItem>

  val __deleteAdapterOfBookmarkItem: EntityDeleteOrUpdateAdapter<BookmarkItem>

  val __updateAdapterOfBookmarkItem: EntityDeleteOrUpdateAdapter<BookmarkItem>

  init {
    this.__db = __db
    this.__insertAdapterOfBookmarkItem = object : EntityInsertAdapter<BookmarkItem>() {
      // REPLACE means inserting a bookmark whose url already exists overwrites that row instead of
      // failing, unlike the History and Video inserts.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Bookmark` (`url`,`title`,`date`,`iconUrl`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BookmarkItem) {
        // Indexes 1 to 4 follow the column order in the query above; keep both in step when
        // columns change.
        statement.f0(1, entity.url)
        statement.f0(2, entity.title)
        statement.f0(3, entity.date)
        statement.f0(4, entity.iconUrl)
      }
    }
    this.__deleteAdapterOfBookmarkItem = object : EntityDeleteOrUpdateAdapter<BookmarkItem>() {
      // Rows are matched by url alone, so the other fields of the passed item are ignored.
      protected override fun createQuery(): String = "DELETE FROM `Bookmark` WHERE `url` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BookmarkItem) {
        statement.f0(1, entity.url)
      }
    }
    this.__updateAdapterOfBookmarkItem = object : EntityDeleteOrUpdateAdapter<BookmarkItem>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `Bookmark` SET `url` = ?,`title` = ?,`date` = ?,`iconUrl` = ? WHERE `url` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BookmarkItem) {
        statement.f0(1, entity.url)
        statement.f0(2, entity.title)
        statement.f0(3, entity.date)
        statement.f0(4, entity.iconUrl)
        // The url is bound twice, as the new value and as the WHERE key, so this update can never
        // change a bookmark's url.
        statement.f0(5, entity.url)
      }
    }
  }

  public override suspend fun upsertBookmark(bookmark: BookmarkItem) {
    DBUtil.d(__db, BookmarkDaoAction(this, bookmark, 0), false, true)
  }

  public override suspend fun insertBookmark(bookmark: BookmarkItem) {
    DBUtil.d(__db, BookmarkDaoAction(this, bookmark, 1), false, true)
  }

  public override suspend fun deleteBookmark(bookmark: BookmarkItem) {
    DBUtil.d(__db, BookmarkDaoAction(this, bookmark, 2), false, true)
  }

  public override suspend fun getBookmarkByUrl(url: String): List<BookmarkItem> {
    return DBUtil.d(__db, f(url, 2), true, false)
  }

  public override suspend fun getAllBookmarks(): List<BookmarkItem> {
    return DBUtil.d(__db, a_2(14), true, false)
  }

  public override suspend fun deleteAllBookmarks() {
    DBUtil.d(__db, a_2(13), false, true)
  }

  public companion object
}
