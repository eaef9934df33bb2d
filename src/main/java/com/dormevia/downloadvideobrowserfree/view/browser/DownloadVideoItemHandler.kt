package com.dormevia.downloadvideobrowserfree.view.browser

import android.os.Handler
import android.os.Looper
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseExceptionUtils
import com.dormevia.downloadvideobrowserfree.model.entity.VideoItem
import com.dormevia.downloadvideobrowserfree.view.bottomsheet.DownloadBottomSheet
import java.net.URL

/**
 * Turns an observed VideoItem into a new download entry for the current page and puts it in the
 * fragment's list. The site label comes from matching substrings of the WebView URL, with the
 * URL's host as the fallback. The name, extension and key come from the constructor arguments. The
 * method shows the download button, schedules its reset, and may open the download bottom sheet.
 * It must run on the main thread because it touches views directly.
 */
class DownloadVideoItemHandler(
    private val fragment: BrowserTabFragment,
    private val key: String,
    private val action: Boolean,
    private val reset: Boolean
) : (Any?) -> Unit {
    override fun invoke(observer: Any?) {
        val videoItem = observer as VideoItem
        // Items of size 0 are skipped unless their type is 1.
        if (videoItem.size == 0L && videoItem.type != 1) return
        val videoObject = VideoItem()
        val urlSite = fragment.binding.webView.url ?: ""
        var siteName = ""
        // A detached fragment has no context, so nothing is built.
        val context = fragment.context ?: return
        try {
            when {
                urlSite.contains("facebook.com") -> siteName = context.getString(R.string.facebook)
                urlSite.contains("www.google.com") -> siteName = context.getString(R.string.google)
                urlSite.contains("vimeo.com") -> siteName = context.getString(R.string.vimeo)
                urlSite.contains("www.dailymotion.com") -> siteName = context.getString(R.string.dailymotion)
                urlSite.contains("tubidy.com") -> siteName = context.getString(R.string.tubidy)
                urlSite.contains("www.instagram.com") -> siteName = context.getString(R.string.instagram)
                urlSite.contains("twitter.com") -> siteName = context.getString(R.string.twitter)
                urlSite.contains("whatsapp") -> siteName = context.getString(R.string.whatsapp)
                urlSite.contains("www.pinterest.com") -> siteName = context.getString(R.string.pinterest)
                urlSite.contains("www.reddit.com") -> siteName = context.getString(R.string.reddit)
                urlSite.contains("imdb.com") -> siteName = context.getString(R.string.imdb)
                urlSite.contains("likee.video") -> siteName = context.getString(R.string.likee)
                urlSite.contains("www.tiktok.com") -> siteName = context.getString(R.string.tiktok)
                urlSite.contains("www.linkedin.com") -> siteName = context.getString(R.string.linkedin)
                urlSite.contains("www.fandom.com") -> siteName = context.getString(R.string.fandom)
                urlSite.contains("9gag.com") -> siteName = context.getString(R.string.gag)
                urlSite.contains("www.ted.com") -> siteName = context.getString(R.string.ted)
                else -> siteName = URL(urlSite).host
            }
        } catch (ex: Exception) {
            FirebaseExceptionUtils.recordException2(ex)
        }
        videoObject.site = siteName
        // Dots become underscores. For example, site "m.example.org" with quality "720p" gives the
        // name "m_example_org_720p".
        videoObject.name = videoObject.site.replace(".", "_") + "_" + videoItem.quality
        videoObject.size = videoItem.size
        videoObject.url = videoItem.url
        videoObject.type = videoItem.type
        videoObject.key = key
        // The action flag picks the container: true gives mp4 and false gives mp3.
        if (action) {
            videoObject.extension = "mp4"
        } else {
            videoObject.extension = "mp3"
        }
        videoObject.pageUrl = fragment.binding.webView.url ?: ""
        fragment.showDownloadButton()
        // One second later, DownloadButtonResetTask with flag 0 makes the button visible with its
        // normal icon and hides the progress view.
        Handler(Looper.getMainLooper()).postDelayed(
            DownloadButtonResetTask(
                fragment,
                0
            ), 1000
        )
        // The list is replaced, so it holds only this one item afterwards.
        fragment.downloadItems.clear()
        fragment.downloadItems.add(videoObject)
        // The bottom sheet opens only when reset is true and the fragment is still added, which
        // avoids showing it through a detached fragment manager.
        if (fragment.isAdded && reset) {
            val bottomSheetFragment =
                DownloadBottomSheet.newInstance(fragment.downloadItems)
            bottomSheetFragment.show(
                fragment.parentFragmentManager,
                "DownloadBottomSheet"
            )
        }
    }
}
