/*
 * Loads browsing history from the DAO inside viewModelScope, turns the flat list into a list with
 * date sections and publishes it through state. The full load and the URL search both end in the
 * same grouping step, which refills one shared items list. Single and full deletes publish
 * DELETE_ITEM with the caller's position or DELETE_ALL, while add and update only write to the
 * database and publish nothing.
 */
package com.dormevia.downloadvideobrowserfree.view.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dormevia.downloadvideobrowserfree.base.BaseViewModel
import com.dormevia.downloadvideobrowserfree.database.DataBaseSource
import com.dormevia.downloadvideobrowserfree.model.entity.DateItem
import com.dormevia.downloadvideobrowserfree.model.entity.HistoryItem
import com.dormevia.downloadvideobrowserfree.view.history.repo.HistoryState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class HistoryViewModel @Inject constructor(private val dataBaseSource: DataBaseSource) :
    BaseViewModel() {
    private val TAG = "HistoryViewModel"
    private val _state = MutableLiveData<HistoryState>()
    val state: LiveData<HistoryState> = _state
    /**
     * One list is reused across loads and handed out inside each SUCCESS state, so an observer
     * that keeps it sees it cleared and refilled by the next load.
     */
    private var items = arrayListOf<Any>()

    // Groups the items by date: each date header is followed by that day's entries
    private fun getListHistoryWithDate(list: ArrayList<HistoryItem>) {
        // Items from the DAO are bucketed by their date string, keeping query order within each
        // bucket.
        val hashMapHeader = LinkedHashMap<String, ArrayList<HistoryItem>>()
        hashMapHeader.clear()
        items.clear()
        list.forEach {
            if (!hashMapHeader.containsKey(it.date)) {
                hashMapHeader[it.date] = arrayListOf(it)
            } else {
                hashMapHeader[it.date]?.add(it)
            }
        }
        // Dates are sorted descending as plain strings and each bucket is reversed: dates b, a, b
        // on items x, y, z give DateItem(b), z, x, DateItem(a), y.
        hashMapHeader.keys.sortedDescending().forEach {
            items.add(DateItem(it))
            hashMapHeader[it]?.let { values ->
                values.reversed().forEach { historyItem ->
                    items.add(historyItem)
                }
            }
        }
        // setValue is allowed here because viewModelScope runs its coroutines on the main
        // dispatcher.
        _state.setValue(HistoryState(HistoryState.Status.SUCCESS,"", items))
    }

    fun getListHistory() {
        val list = arrayListOf<HistoryItem>()
        list.clear()
        viewModelScope.launch {
            list.addAll(dataBaseSource.appDatabase.historyDao().getAllHistory())
            getListHistoryWithDate(list)
        }
    }

    fun searchHistory(key: String) {
        val list = arrayListOf<HistoryItem>()
        list.clear()
        viewModelScope.launch {
            // The key goes to the DAO unchanged, and the matches replace whatever the last load
            // put in items.
            list.addAll(dataBaseSource.appDatabase.historyDao().getHistoryByUrl(key))
            getListHistoryWithDate(list)
        }
    }

    fun addHistory(historyItem: HistoryItem) {
        viewModelScope.launch {
            // No state is published, so the shown list stays as it is until getListHistory or
            // searchHistory runs again.
            dataBaseSource.appDatabase.historyDao().insertHistory(historyItem)
        }
    }

    fun updateHistory(historyItem: HistoryItem) {
        viewModelScope.launch {
            dataBaseSource.appDatabase.historyDao().upsertHistory(historyItem)
        }
    }

    fun deleteHistory(historyItem: HistoryItem, position: Int) {
        viewModelScope.launch {
            dataBaseSource.appDatabase.historyDao().deleteHistory(historyItem)
            // The position is the caller's list index, passed through unchanged; the shared items
            // list itself is not edited here.
            _state.setValue(HistoryState(HistoryState.Status.DELETE_ITEM,"", position))
        }
    }

    fun deleteAll() {
        viewModelScope.launch {
            dataBaseSource.appDatabase.historyDao().deleteAllHistory()
            // Message and payload are null, since the observer only needs the status to empty its
            // list.
            _state.setValue(HistoryState(HistoryState.Status.DELETE_ALL, null, null))
        }
    }

}
