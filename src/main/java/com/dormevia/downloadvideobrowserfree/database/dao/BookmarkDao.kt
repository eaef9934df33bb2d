/*
 * Declares the suspend operations for Bookmark rows: add or replace, look up by url, list all, and
 * delete one or every row.
 */
package com.dormevia.downloadvideobrowserfree.database.dao

import androidx.room.Dao
import com.dormevia.downloadvideobrowserfree.model.entity.BookmarkItem

@Dao
interface BookmarkDao {

    suspend fun upsertBookmark(bookmark: BookmarkItem)

    suspend fun insertBookmark(bookmark: BookmarkItem)

    suspend fun getBookmarkByUrl(url: String): List<BookmarkItem>

    suspend fun deleteBookmark(bookmark: BookmarkItem)

    suspend fun getAllBookmarks(): List<BookmarkItem>

    suspend fun deleteAllBookmarks()
}
