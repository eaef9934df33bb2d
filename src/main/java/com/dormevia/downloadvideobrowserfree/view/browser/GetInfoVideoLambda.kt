/*
 * Suspend function object that forwards url, linkVideo and isVideo to the fragment's
 * browserTabViewModel.getInfoVideo and returns its result.
 */
package com.dormevia.downloadvideobrowserfree.view.browser

internal class GetInfoVideoLambda(
    private val fragment: BrowserTabFragment,
    private val url: String,
    private val linkVideo: String,
    private val isVideo: Boolean
) : suspend () -> Any? {

    override suspend fun invoke(): Any? = fragment.browserTabViewModel.getInfoVideo(url, linkVideo, isVideo)
}
