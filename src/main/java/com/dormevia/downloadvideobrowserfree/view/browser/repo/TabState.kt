package com.dormevia.downloadvideobrowserfree.view.browser.repo

import com.dormevia.downloadvideobrowserfree.base.BaseState

/**
 * What the browser tab is told to do; data is the url for LOAD_URL and GET_LAST_VISITED_URL.
 */
class TabState(val status: Status, val data: Any? = null) : BaseState() {
    enum class Status { BOOKMARK_ADDED, LOAD_URL, GET_LAST_VISITED_URL }
}
