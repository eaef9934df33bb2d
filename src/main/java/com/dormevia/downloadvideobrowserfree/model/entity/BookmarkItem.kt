package com.dormevia.downloadvideobrowserfree.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved page, keyed by its url; date is "yyyy/MM/dd", the header the bookmarks list groups by.
 */
@Entity(tableName = "Bookmark")
class BookmarkItem(
    @PrimaryKey var url: String,
    var title: String,
    var date: String,
    var iconUrl: String
)
