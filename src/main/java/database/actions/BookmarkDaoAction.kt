/*
 * Wraps one bookmark write as a function of a SQLiteConnection, so it can run wherever a
 * connection is handed in. The item and the operation code are fixed at construction, so each call
 * repeats the same write.
 */
package database.actions

import androidx.sqlite.SQLiteConnection
import com.dormevia.downloadvideobrowserfree.database.dao.BookmarkDao_Impl
import com.dormevia.downloadvideobrowserfree.model.entity.BookmarkItem

/**
 * Operation 0 (the DAO's upsert) updates, 1 inserts, and any other value deletes.
 */
class BookmarkDaoAction(private val dao: BookmarkDao_Impl,
                        private val item: BookmarkItem,
                        private val operation: Int): (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        when(operation){
            0 -> dao.__updateAdapterOfBookmarkItem.handle(connection, item)
            1 -> dao.__insertAdapterOfBookmarkItem.insert(connection, item)
            else -> dao.__deleteAdapterOfBookmarkItem.handle(connection, item)
        }
    }
}
