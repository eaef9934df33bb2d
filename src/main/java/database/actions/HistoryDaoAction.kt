package database.actions

import androidx.sqlite.SQLiteConnection
import com.dormevia.downloadvideobrowserfree.database.dao.HistoryDao_Impl
import com.dormevia.downloadvideobrowserfree.model.entity.HistoryItem

/**
 * Operation 0 inserts, 1 deletes, and any other value updates.
 */
class HistoryDaoAction(private val dao: HistoryDao_Impl,
                       private val item: HistoryItem,
                       private val operation: Int): (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        when(operation){
            0 -> dao.__insertAdapterOfHistoryItem.c(connection, item)
            1 -> dao.__deleteAdapterOfHistoryItem.c(connection, item)
            else -> dao.__updateAdapterOfHistoryItem.c(connection, item)
        }
    }
}
