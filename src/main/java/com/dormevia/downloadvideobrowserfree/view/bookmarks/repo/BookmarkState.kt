package com.dormevia.downloadvideobrowserfree.view.bookmarks.repo

import com.dormevia.downloadvideobrowserfree.base.BaseState

/**
 * data is the date-grouped list for SUCCESS and the removed item for DELETE_ITEM.
 */
class BookmarkState(val status: Status, val message: String?, val data: Any?) : BaseState() {
    @Suppress("UNCHECKED_CAST")
    val bookMarks: ArrayList<Any> get() = data as? ArrayList<Any> ?: arrayListOf()

    enum class Status { SUCCESS, DELETE_ITEM, DELETE_ALL }
}
