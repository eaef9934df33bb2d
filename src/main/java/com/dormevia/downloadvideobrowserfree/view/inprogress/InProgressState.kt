package com.dormevia.downloadvideobrowserfree.view.inprogress

import com.dormevia.downloadvideobrowserfree.base.BaseState

/**
 * The in-progress list's state: data is the item list for SUCCESS and the removed position for
 * DELETE_ITEM.
 */
class InProgressState(val status: Status, val data: Any? = null) : BaseState() {
    enum class Status { LOADING, SUCCESS, ERROR, DELETE_ITEM, DELETE_ALL_ITEMS }
}
