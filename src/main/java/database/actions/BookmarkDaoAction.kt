package database.actions

import androidx.sqlite.SQLiteConnection
import com.dormevia.downloadvideobrowserfree.database.dao.BookmarkDao_Impl
import com.dormevia.downloadvideobrowserfree.model.entity.BookmarkItem

/**
 * Operation 0 inserts, 1 deletes, and any other value updates.
 */
class BookmarkDaoAction(private val dao: BookmarkDao_Impl,
                        private val item: BookmarkItem,
                        private val operation: Int): (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        when(operation){
            0 -> dao.__insertAdapterOfBookmarkItem.c(connection, item)
            1 -> dao.__deleteAdapterOfBookmarkItem.c(connection, item)
            else -> dao.__updateAdapterOfBookmarkItem.c(connection, item)
        }
    }
}
