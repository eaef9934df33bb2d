/*
 * Declares the suspend operations for History rows: insert or upsert, look up by url, two list
 * queries, and delete one or every row.
 */
package com.dormevia.downloadvideobrowserfree.database.dao

import androidx.room.Dao
import com.dormevia.downloadvideobrowserfree.model.entity.HistoryItem

@Dao
interface HistoryDao {

    suspend fun upsertHistory(history: HistoryItem)

    suspend fun insertHistory(history: HistoryItem)

    suspend fun getHistoryByUrl(url: String): List<HistoryItem>

    suspend fun deleteHistory(history: HistoryItem)

    suspend fun getHistoryItems(): List<HistoryItem>

    suspend fun getAllHistory(): List<HistoryItem>

    suspend fun deleteAllHistory()

}
