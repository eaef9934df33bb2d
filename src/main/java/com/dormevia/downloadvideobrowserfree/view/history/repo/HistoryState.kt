package com.dormevia.downloadvideobrowserfree.view.history.repo

import com.dormevia.downloadvideobrowserfree.base.BaseState

/**
 * data is the date-grouped list for SUCCESS and the removed row's position for DELETE_ITEM.
 */
class HistoryState(val status: Status, val message: String?, val data: Any?) : BaseState() {
    enum class Status { SUCCESS, DELETE_ITEM, DELETE_ALL }
}
