package com.dormevia.downloadvideobrowserfree.view.browser

import android.os.Handler
import android.os.Looper
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseExceptionUtils
import com.dormevia.downloadvideobrowserfree.model.entity.VideoItem
import com.dormevia.downloadvideobrowserfree.view.bottomsheet.DownloadBottomSheet
import java.net.URL

/**
 * Builds a single download entry from an extracted VideoItem; action picks mp4 over mp3, and reset
 * decides whether the bottom sheet opens.
 */
class DownloadVideoItemHandler(
    private val fragment: BrowserTabFragment,
    private val key: String,
    private val action: Boolean,
    private val reset: Boolean
) : (Any?) -> Unit {
    override fun invoke(observer: Any?) {
        val videoItem = observer as VideoItem
        // Items with zero size are dropped unless their type is 1.
        if (videoItem.size == 0L && videoItem.type != 1) return
        val videoObject = VideoItem()
        val urlSite = fragment.binding.webView.url ?: ""
        var siteName = ""
        val context = fragment.requireContext()
        // URL() throws on an empty or malformed page url; the error is recorded and siteName stays
        // empty.
        try {
            when {
                "facebook.com".contains(urlSite) -> siteName = context.getString(R.string.facebook)
                "www.google.com".contains(urlSite) -> siteName = context.getString(R.string.google)
                "vimeo.com".contains(urlSite) -> siteName = context.getString(R.string.vimeo)
                "www.dailymotion.com".contains(urlSite) -> siteName = context.getString(R.string.dailymotion)
                "tubidy.com".contains(urlSite) -> siteName = context.getString(R.string.tubidy)
                "www.instagram.com".contains(urlSite) -> siteName = context.getString(R.string.instagram)
                "twitter.com".contains(urlSite) -> siteName = context.getString(R.string.twitter)
                "whatsapp".contains(urlSite) -> siteName = context.getString(R.string.whatsapp)
                "www.pinterest.com".contains(urlSite) -> siteName = context.getString(R.string.pinterest)
                "www.reddit.com".contains(urlSite) -> siteName = context.getString(R.string.reddit)
                "imdb.com".contains(urlSite) -> siteName = context.getString(R.string.imdb)
                "likee.video".contains(urlSite) -> siteName = context.getString(R.string.likee)
                "www.tiktok.com".contains(urlSite) -> siteName = context.getString(R.string.tiktok)
                "www.linkedin.com".contains(urlSite) -> siteName = context.getString(R.string.linkedin)
                "www.fandom.com".contains(urlSite) -> siteName = context.getString(R.string.fandom)
                "9gag.com".contains(urlSite) -> siteName = context.getString(R.string.gag)
                "www.ted.com".contains(urlSite) -> siteName = context.getString(R.string.ted)
                else -> siteName = URL(urlSite).host
            }
        } catch (ex: Exception) {
            FirebaseExceptionUtils.recordException(ex)
        }
        videoObject.site = siteName
        // Example: host "m.example.org" with quality "720p" gives the name "m_example_org_720p".
        videoObject.name = videoObject.site.replace(".", "_") + "_" + videoItem.quality
        videoObject.size = videoItem.size
        videoObject.url = videoItem.url
        videoObject.type = videoItem.type
        videoObject.key = key
        if (action) {
            videoObject.extension = "mp4"
        } else {
            videoObject.extension = "mp3"
        }
        videoObject.pageUrl = fragment.binding.webView.url ?: ""
        fragment.showDownloadButton()
        // The download icon is reset one second after it is shown.
        Handler(Looper.getMainLooper()).postDelayed(
            DownloadButtonResetTask(
                fragment,
                0
            ), 1000
        )
        // Any earlier entries are replaced, so the sheet lists only this item.
        fragment.downloadItems.clear()
        fragment.downloadItems.add(videoObject)
        // parentFragmentManager throws when the fragment is not attached, so the sheet is shown
        // only while it is added.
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
