/*
 * Runs bookmark storage calls and turns query results into a date-grouped list that is published
 * through LiveData. Every write or query runs in a viewModelScope coroutine against the bookmark
 * DAO. Deletes and reads then post a BookmarkState whose status tells the observer whether
 * everything was cleared, one item was removed, or a new list is ready. Inserts and updates post
 * nothing, so the screen has to reload to show them.
 */
package com.dormevia.downloadvideobrowserfree.view.bookmarks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dormevia.downloadvideobrowserfree.base.BaseViewModel
import com.dormevia.downloadvideobrowserfree.database.DataBaseSource
import com.dormevia.downloadvideobrowserfree.model.entity.BookmarkItem
import com.dormevia.downloadvideobrowserfree.model.entity.DateItem
import com.dormevia.downloadvideobrowserfree.view.bookmarks.repo.BookmarkState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class BookmarksViewModel @Inject constructor(private val dataBaseSource: DataBaseSource) :
    BaseViewModel() {
    private val _state = MutableLiveData<BookmarkState>()
    val state: LiveData<BookmarkState> = _state

    fun addBookmarks(bookmarkItem: BookmarkItem) {
        viewModelScope.launch { dataBaseSource.appDatabase.bookmarkDao().insertBookmark(bookmarkItem) }
    }

    /**
     * This one buffer is cleared and refilled on each grouping, and the same instance is handed to
     * every SUCCESS state.
     */
    private var items = arrayListOf<Any>()
    fun deleteAll() {
        viewModelScope.launch {
            dataBaseSource.appDatabase.bookmarkDao().deleteAllBookmarks()
            // Setting the value directly works because viewModelScope launches on the main
            // dispatcher.
            _state.value = BookmarkState(BookmarkState.Status.DELETE_ALL, null, null)
        }
    }

    fun deleteBookmarks(bookmarkItem: BookmarkItem) {
        viewModelScope.launch {
            dataBaseSource.appDatabase.bookmarkDao().deleteBookmark(bookmarkItem)
            _state.value =
                BookmarkState(BookmarkState.Status.DELETE_ITEM, "", bookmarkItem)
        }
    }

    fun updateBookmarks(bookmarkItem: BookmarkItem) {
        viewModelScope.launch {
            dataBaseSource.appDatabase.bookmarkDao().upsertBookmark(bookmarkItem)
        }
    }

    // Groups bookmarks by date: each date header is followed by its bookmarks
    internal fun getListBookmarksWithDate(list: ArrayList<BookmarkItem>) {
        val map = mutableMapOf<String, ArrayList<BookmarkItem>>()
        map.clear()
        items.clear()
        for (item in list) {
            if (map.containsKey(item.date)) {
                map[item.date]?.add(item)
            } else map[item.date] = arrayListOf(item)
        }
        // Date strings are sorted as text, newest-looking first. For example, keys "b" and "a"
        // give header b, b's items, header a, a's items. Within one date, bookmarks come in
        // reverse of the query order.
        for (key in map.keys.sortedDescending()) {
            items.add(DateItem(key))
            map[key]?.reversed()?.forEach { data -> items.add(data) }
        }
        _state.value =
            BookmarkState(BookmarkState.Status.SUCCESS, "", items)

    }

    fun getListBookmarks() {
        val list = arrayListOf<BookmarkItem>()
        list.clear()
        viewModelScope.launch {
            list.addAll(dataBaseSource.appDatabase.bookmarkDao().getAllBookmarks())
            getListBookmarksWithDate(list)
        }
    }

    fun searchHistory(key: String) {
        val list = arrayListOf<BookmarkItem>()
        list.clear()
        viewModelScope.launch {
            // Bookmarks are filtered by the DAO's URL query using the raw search text, then
            // grouped the same way as the full list.
            list.addAll(dataBaseSource.appDatabase.bookmarkDao().getBookmarkByUrl(key))
            getListBookmarksWithDate(list)
        }
    }

    companion object {
        private const val TAG = "BookmarksViewModel"
    }
}
