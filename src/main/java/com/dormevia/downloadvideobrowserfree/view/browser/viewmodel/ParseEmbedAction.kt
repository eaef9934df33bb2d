/*
 * Sets the view model's videoState from videoLinks. The first link becomes a SUCCESS_INSTAGRAM
 * state that carries showDownloadBottomSheet, and an empty list gives NO_VIDEO_FOUND. Links after
 * the first are not used.
 */
package com.dormevia.downloadvideobrowserfree.view.browser.viewmodel

import com.dormevia.downloadvideobrowserfree.view.browser.repo.VideoState

internal class ParseEmbedAction(val videoLinks: List<String>, val model: WebViewModel, val showDownloadBottomSheet: Boolean) {

    fun run() {
        if (videoLinks.size > 0) {
            val video = videoLinks.first()
            model.videoState.value = VideoState(VideoState.Status.SUCCESS_INSTAGRAM, video, showDownloadBottomSheet)
        } else {
            model.videoState.value = VideoState(VideoState.Status.NO_VIDEO_FOUND)
        }
    }
}
