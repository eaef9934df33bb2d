/*
 * Backs a browser tab by saving bookmarks and history through the app database inside
 * viewModelScope, and by building VideoItem descriptions for media links. Bookmark saves and
 * last-visited lookups end by publishing a TabState through state. History saves log analytics
 * events instead. getInfoVideo is synchronous, so its caller chooses the thread.
 */
package com.dormevia.downloadvideobrowserfree.view.browser.viewmodel

import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.URLUtil

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dormevia.downloadvideobrowserfree.base.BaseViewModel
import com.dormevia.downloadvideobrowserfree.common.Constants
import com.dormevia.downloadvideobrowserfree.database.DataBaseSource
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseEventHelper
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseExceptionUtils
import com.dormevia.downloadvideobrowserfree.model.entity.BookmarkItem
import com.dormevia.downloadvideobrowserfree.model.entity.HistoryItem
import com.dormevia.downloadvideobrowserfree.model.entity.VideoItem
import com.dormevia.downloadvideobrowserfree.view.browser.repo.TabState

import dagger.hilt.android.lifecycle.HiltViewModel

import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class BrowserTabViewModel @Inject constructor(
    private val dataBaseSource: DataBaseSource,
    private val firebaseEventHelper: FirebaseEventHelper,
) : BaseViewModel() {

    private val _state: MutableLiveData<TabState> = MutableLiveData()
    val state: LiveData<TabState>
        get() = _state

    fun addBookmarks(bookmarkItem: BookmarkItem) {
        viewModelScope.launch {
            dataBaseSource.appDatabase.bookmarkDao().insertBookmark(bookmarkItem)
            // This is set only after the insert returns, so observers never see BOOKMARK_ADDED for
            // a row that was not saved.
            _state.value = TabState(TabState.Status.BOOKMARK_ADDED)
        }
    }

    fun addHistory(historyItem: HistoryItem) {
        viewModelScope.launch {
            dataBaseSource.appDatabase.historyDao().insertHistory(historyItem)
            val domain = historyItem.url
            // Only the analytics calls are guarded: a failure there is recorded and dropped, while
            // a failed insert is not caught here.
            try {
                val bundle = Bundle()
                bundle.putString("link", domain)
                firebaseEventHelper.firebaseAnalytics.logEvent("USER_VISIT", bundle)
                firebaseEventHelper.logVisitEvent(domain)
            } catch (e: Exception) {
                FirebaseExceptionUtils.recordException2(e)
            }
        }
    }

    /**
     * For links that are not m3u8, this opens an HTTP connection and waits for the response
     * headers, so it must not run on the main thread.
     */
    fun getInfoVideo(url: String, linkVideo: String, isVideo: Boolean): VideoItem {
        val title: String
        var fileSize = 0
        val type: Int
        val isM3u8: Int
        // For m3u8 links no request is made, so the size stays 0, and type 1 keeps the item (saved
        // as mp4) though its size is unknown.
        if (linkVideo.contains("m3u8")) {
            isM3u8 = 1
            if (!url.contains("twitter")) {
                val delLinkVideo = url
                    .replace("https", "")
                    .replace("html", "")
                    .replace("www", "")
                title =
                    delLinkVideo.replace("[^a-zA-Z0-9]+".toRegex(), "").replace(" ", "-") + ".mp4"
            } else {
                val fileName = URLUtil.guessFileName(linkVideo, null, null)
                val cachePlaylist = fileName.lowercase(Locale.getDefault())
                // Dropping the last four characters removes a four-letter extension but keeps the
                // dot, so abc.m3u8 becomes abc.mp4.
                title = if (cachePlaylist.contains("playlist")) {
                    "video.mp4"
                } else {
                    "${fileName.substring(0, fileName.length - 4)}mp4"
                }
            }
            type = 1
        } else {
            // Probe the content length, sending the page cookies where the site requires them
            try {
                // The page cookies go into the shared Constants.pendingUrl, but only tiktok.com
                // pages send them, together with a Referer.
                Constants.pendingUrl = CookieManager.getInstance().getCookie(url)
                val connection: HttpURLConnection = URL(linkVideo).openConnection() as HttpURLConnection
                if (url.contains("tiktok.com")) {
                    connection.setRequestProperty("Referer", "https://www.tiktok.com/")
                    connection.setRequestProperty("Cookie", Constants.pendingUrl)
                }
                // Reading contentLength performs the request. HttpURLConnection returns -1 when
                // the length is unknown, and that -1 is kept; only an exception resets the size to
                // 0.
                fileSize = connection.contentLength
                connection.disconnect()

            } catch (e: Exception) {
                FirebaseExceptionUtils.recordException2(e)
                fileSize = 0
            }
            isM3u8 = 0
            var fileName = URLUtil.guessFileName(linkVideo, null, null)

            if (fileName == "downloadfile.bin") {
                fileName = "${System.currentTimeMillis()}.bin"
            }
            var newTitle = fileName
            // A .bin name gets a media extension: mp3 with type 3 for audio, or mp4 with type 0
            // for video. Any other name keeps its own extension with type 0.
            type = if (newTitle.endsWith(".bin")) {
                newTitle = newTitle.substring(0, newTitle.length - 3)
                if (!isVideo) {
                    newTitle += "mp3"
                    3
                } else {
                    newTitle += "mp4"
                    0
                }
            } else 0
            // Cutting three characters removes the extension letters, then every dot is removed,
            // so clip.mp4 gives clip and my.clip.mp4 gives myclip.
            val cacheMultipleLink = newTitle.substring(0, newTitle.length - 3)
            title = cacheMultipleLink.replace(".", "")
        }
        return VideoItem(
            videoName = title, selectType = type, m3u8Type = isM3u8,
            size = fileSize.toLong()
        ).apply { this.url = linkVideo }
    }

    fun getLastVisitedUrl() {
        viewModelScope.launch {
            val lastItem = dataBaseSource.appDatabase.historyDao().getAllHistory().lastOrNull()
            // An empty history falls back to the Google home page. postValue delivers the result
            // on the main thread.
            val url = lastItem?.url ?: "https://www.google.com/"
            _state.postValue(
                TabState(
                    status = TabState.Status.GET_LAST_VISITED_URL,
                    data = url
                )
            )
        }
    }
}
