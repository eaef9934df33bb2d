package com.dormevia.downloadvideobrowserfree.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One visited page. An id of 0 lets the database assign the next one on insert.
 */
@Entity(tableName = "History")
class HistoryItem(
    @PrimaryKey(autoGenerate = true) var id: Long,
    var url: String,
    var title: String,
    var date: String,
    var iconUrl: String
)
