/*
 * Implements HistoryDao on a RoomDatabase, with rows keyed by a numeric id rather than by url. The
 * init block builds adapters for insert, delete and update. Each write passes this DAO, the item
 * and a mode code (0, 1 or 2) to HistoryDaoAction inside a read-write transaction. Each read runs
 * read-only without a transaction and casts its result to a list.
 */
package com.dormevia.downloadvideobrowserfree.database.dao

import database.actions.HistoryDaoAction
import androidx.navigation.a_2
import androidx.navigation.internal.BrowserDataQuery
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.dormevia.downloadvideobrowserfree.model.entity.HistoryItem

@Suppress("UNCHECKED_CAST")
class HistoryDao_Impl(
  __db: RoomDatabase,
) : HistoryDao {
  val __db: RoomDatabase

  val __insertAdapterOfHistoryItem: EntityInsertAdapter<HistoryItem>

  val __deleteAdapterOfHistoryItem: EntityDeleteOrUpdateAdapter<HistoryItem>

  val __updateAdapterOfHistoryItem: EntityDeleteOrUpdateAdapter<HistoryItem>

  init {
    this.__db = __db
    this.__insertAdapterOfHistoryItem = object : EntityInsertAdapter<HistoryItem>() {
      // nullif(?, 0) turns an id of 0 into NULL, so the database picks the id. A nonzero id such
      // as 7 is stored as given. OR ABORT cancels the statement on a constraint conflict instead
      // of replacing the row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `History` (`id`,`url`,`title`,`date`,`iconUrl`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HistoryItem) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.url)
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.date)
        statement.bindText(5, entity.iconUrl)
      }
    }
    this.__deleteAdapterOfHistoryItem = object : EntityDeleteOrUpdateAdapter<HistoryItem>() {
      // Deletion matches only on id, so two History entries with the same url are removed
      // independently.
      protected override fun createQuery(): String = "DELETE FROM `History` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: HistoryItem) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfHistoryItem = object : EntityDeleteOrUpdateAdapter<HistoryItem>() {
      // The id is bound at both 1 and 6, so it stays fixed and only url, title, date and iconUrl
      // change for the matched row.
      protected override fun createQuery(): String = "UPDATE OR ABORT `History` SET `id` = ?,`url` = ?,`title` = ?,`date` = ?,`iconUrl` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: HistoryItem) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.url)
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.date)
        statement.bindText(5, entity.iconUrl)
        statement.bindLong(6, entity.id)
      }
    }
  }

  public override suspend fun upsertHistory(history: HistoryItem) {
    // The false and true arguments are isReadOnly and inTransaction, so each write is one
    // transaction that rolls back if the action throws.
    performSuspending(__db, false, true, HistoryDaoAction(this, history, 0))
  }

  public override suspend fun insertHistory(history: HistoryItem) {
    performSuspending(__db, false, true, HistoryDaoAction(this, history, 1))
  }

  public override suspend fun deleteHistory(history: HistoryItem) {
    performSuspending(__db, false, true, HistoryDaoAction(this, history, 2))
  }

  public override suspend fun getHistoryByUrl(url: String): List<HistoryItem> {
    // The url is handed to BrowserDataQuery with code 3, and the unchecked cast trusts the block
    // to yield HistoryItem rows.
    return performSuspending(__db, true, false, BrowserDataQuery(url, 3)) as List<HistoryItem>
  }

  public override suspend fun getHistoryItems(): List<HistoryItem> {
    // getHistoryItems and getAllHistory differ only in the code given to a_2, 16 here and 17
    // below; any difference in their results comes from that block.
    return performSuspending(__db, true, false, a_2(16)) as List<HistoryItem>
  }

  public override suspend fun getAllHistory(): List<HistoryItem> {
    return performSuspending(__db, true, false, a_2(17)) as List<HistoryItem>
  }

  public override suspend fun deleteAllHistory() {
    performSuspending(__db, false, true, a_2(15))
  }

  public companion object
}
