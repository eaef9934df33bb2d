/*
 * Callback the bookmarks adapter calls with a tapped BookmarkItem, for a click or a deletion.
 */
package com.dormevia.downloadvideobrowserfree.view.bookmarks.adapter

import com.dormevia.downloadvideobrowserfree.model.entity.BookmarkItem

interface IBookmarksOnClickListener {

    fun onItemClick(item: BookmarkItem, position: Int)
    fun onItemDelete(item: BookmarkItem)
}
