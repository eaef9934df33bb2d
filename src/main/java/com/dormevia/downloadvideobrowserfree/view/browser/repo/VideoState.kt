package com.dormevia.downloadvideobrowserfree.view.browser.repo

import com.dormevia.downloadvideobrowserfree.base.BaseState

/**
 * A step of the video detection on the page. data is the found link (or the page text for
 * CHECK_URL, the VideoItem list for FOUND_LIST); extra is a Boolean the handler passes on.
 */
class VideoState(val status: Status, val data: Any? = null, val extra: Any? = null) : BaseState() {
    constructor(status: Status, videoLink: String) : this(status, videoLink as Any?)

    val videoLink: String? get() = data as? String

    enum class Status {
        LOADING, FOUND_LINK, FOUND_DIRECT_LINK, FOUND_LINK_OPTION, ERROR, CHECK_URL, FOUND_LIST,
        NOT_FOUND, DONE, SUCCESS_INSTAGRAM, SUCCESS_FACEBOOK, NO_VIDEO_FOUND, FAILED
    }
}
