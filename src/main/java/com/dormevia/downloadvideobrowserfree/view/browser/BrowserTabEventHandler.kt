/*
 * Routes values from the browser tab's observers into the fragment, and the constructor's type
 * number decides how each value is read. Type 0 and any unlisted type handle exceptions and URL
 * strings. Type 1 reads TabState and loads pages or confirms bookmarks. Type 2 reads VideoState
 * and drives video detection: it requests video info, updates the download button and shows error
 * toasts. It writes to fragment.downloadItems and to the shared
 * BrowserTabFragment.isVideoCheckDone flag, which are read elsewhere in the fragment.
 */
package com.dormevia.downloadvideobrowserfree.view.browser

import android.os.Handler
import android.os.Looper
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.extension.collapseView
import com.dormevia.downloadvideobrowserfree.extension.show
import com.dormevia.downloadvideobrowserfree.extension.showToast
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseExceptionUtils
import com.dormevia.downloadvideobrowserfree.model.entity.VideoItem
import com.dormevia.downloadvideobrowserfree.view.browser.repo.TabState
import com.dormevia.downloadvideobrowserfree.view.browser.repo.VideoState
import com.dormevia.downloadvideobrowserfree.view.browser.viewmodel.GetJavascriptOnServer
import com.solletor.lib_getlink_for_browser.core.APIHelper
import com.solletor.lib_getlink_for_browser.model.WebpageNotSupportException

class BrowserTabEventHandler(private val fragment: BrowserTabFragment, private val type: Int) :
    (Any?) -> Unit {
    override fun invoke(observer: Any?) {
        // The type is fixed at construction, so one instance always handles one kind of observed
        // value.
        when (type) {
            0 -> when (observer) {
                is Exception -> {
                    observer.printStackTrace()
                    // WebpageNotSupportException is only printed and never recorded to Firebase;
                    // every other exception is recorded as well.
                    if (observer !is WebpageNotSupportException) {
                        FirebaseExceptionUtils.recordException2(observer)
                    }
                }
                is String -> {
                    // A String value is taken as a URL and handed to the view model.
                    fragment.webViewModel.setUrl(observer)
                }
            }
            1 -> {
                // The cast throws ClassCastException if a type-1 handler receives anything other
                // than a TabState.
                val state = observer as TabState
                when (state.status) {
                    TabState.Status.BOOKMARK_ADDED -> {
                        fragment.requireContext().showToast(R.string.bookmark_added)
                    }
                    TabState.Status.LOAD_URL, TabState.Status.GET_LAST_VISITED_URL -> {
                        // For both statuses, data must be a String URL, and the fragment checks
                        // the network before loading it.
                        fragment.checkNetworkAndLoad(state.data as String)
                    }
                }
            }
            2 -> {
                val state = observer as VideoState
                when (state.status) {
                    // LOADING only shows the button; the matching reset comes later through
                    // DownloadButtonResetTask.
                    VideoState.Status.LOADING -> fragment.showDownloadButton()
                    VideoState.Status.FOUND_LINK -> {
                        // If the WebView has no current URL, the found link is dropped with no
                        // message.
                        val url = fragment.binding.webView.url
                        if (url != null) {
                            val pageUrl = fragment.binding.webView.url
                            // Support check by the extractors; its result is not used
                            if (!pageUrl.isNullOrEmpty()) {
                                APIHelper.extractors.any { it.matchId(pageUrl) != null }
                            }
                            // Here data must be a String and extra a Boolean, so the caller's flag
                            // passes straight into getInfoVideo's third argument.
                            fragment.getInfoVideo(url, state.data as String, state.extra as Boolean, false)
                        }
                    }
                    VideoState.Status.FOUND_DIRECT_LINK, VideoState.Status.SUCCESS_FACEBOOK -> {
                        val url = fragment.binding.webView.url
                        if (url != null) {
                            // Direct links and Facebook results always pass true for both trailing
                            // arguments.
                            fragment.getInfoVideo(url, state.data as String, true, true)
                        }
                    }
                    VideoState.Status.FOUND_LINK_OPTION, VideoState.Status.SUCCESS_INSTAGRAM -> {
                        val url = fragment.binding.webView.url
                        if (url != null) {
                            fragment.getInfoVideo(url, state.data as String, true, state.extra as Boolean)
                        }
                    }
                    VideoState.Status.ERROR, VideoState.Status.FAILED -> {
                        fragment.hideLoading()
                        fragment.context?.showToast(R.string.error)
                    }
                    VideoState.Status.CHECK_URL -> {
                        val server = GetJavascriptOnServer.getInstance()
                        val text = state.data.toString()
                        // If the page shows a log-in dialog (any of its keywords), the script that
                        // closes it runs.
                        if (server.key_html_contains_closeDialogRequireLogin.any { text.contains(it) }) {
                            fragment.binding.webView.loadUrl(GetJavascriptOnServer.getInstance().javascript_closeDialogRequireLogin)
                        }
                    }
                    VideoState.Status.FOUND_LIST -> {
                        // This is an unchecked cast: the list replaces the fragment's current
                        // items without any check of its element type.
                        fragment.downloadItems = state.data as ArrayList<VideoItem>
                        // An empty list leaves the download UI as it was.
                        if (fragment.downloadItems.isNotEmpty()) {
                            fragment.binding.rlDownload.show()
                            collapseView(fragment.binding.downloadHint)
                            collapseView(fragment.binding.prDownload)
                            fragment.binding.imgDownload.setImageResource(R.drawable.ic_button_un_download)
                            // One second later, DownloadButtonResetTask makes imgDownload visible
                            // with the normal download icon and hides prDownload.
                            Handler(Looper.getMainLooper()).postDelayed(
                                DownloadButtonResetTask(
                                    fragment,
                                    1
                                ), 1000
                            )
                        }
                    }
                    VideoState.Status.NOT_FOUND, VideoState.Status.NO_VIDEO_FOUND -> {
                        fragment.hideLoading()
                        fragment.context?.showToast(R.string.no_video_found)
                    }
                    VideoState.Status.DONE -> {
                        fragment.hideLoading()
                        // The flag lives on the fragment class, so it is shared by every tab
                        // instead of being kept per instance.
                        BrowserTabFragment.isVideoCheckDone = true
                    }
                }
            }
            else -> when (observer) {
                is Exception -> {
                    if (observer !is WebpageNotSupportException) {
                        FirebaseExceptionUtils.recordException2(observer)
                    }
                }
                is String -> {
                    fragment.webViewModel.setUrl(observer)
                }
            }
        }
    }

}
