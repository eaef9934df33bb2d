/*
 * Wraps one history write as a function of a SQLiteConnection, so it can run wherever a connection
 * is handed in. The item and the operation code are fixed at construction, so each call repeats
 * the same write.
 */
package database.actions

import androidx.sqlite.SQLiteConnection
import com.dormevia.downloadvideobrowserfree.database.dao.HistoryDao_Impl
import com.dormevia.downloadvideobrowserfree.model.entity.HistoryItem

/**
 * Operation 0 (the DAO's upsert) updates, 1 inserts, and any other value deletes.
 */
class HistoryDaoAction(private val dao: HistoryDao_Impl,
                       private val item: HistoryItem,
                       private val operation: Int): (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        when(operation){
            0 -> dao.__updateAdapterOfHistoryItem.handle(connection, item)
            1 -> dao.__insertAdapterOfHistoryItem.insert(connection, item)
            else -> dao.__deleteAdapterOfHistoryItem.handle(connection, item)
        }
    }
}
