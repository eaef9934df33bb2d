package com.dormevia.downloadvideobrowserfree.view.browser

import com.dormevia.downloadvideobrowserfree.helper.utils.Utils
import com.dormevia.downloadvideobrowserfree.model.entity.HistoryItem
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Records the page the tab shows in the history, posted a second after each visit; ActionRunnable
 * kind 26 runs it too.
 */
class VideoDetectRunnable(private val url: String, private val tab: BrowserTabFragment) : Runnable {
    override fun run() {
        // Only http and https URLs are recorded. Other schemes add no history entry.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            val viewModel = tab.browserTabViewModel
            // The stored URL and title come from the WebView's current page, not from url.
            val pageUrl = tab.binding.webView.url.toString()
            val pageTitle = tab.binding.webView.title.toString()
            val storagePermissions = Utils.storagePermissions
            // The pattern gives a four-digit year, then two-digit month and day, separated
            // by slashes, formatted in the default locale.
            val date = SimpleDateFormat("yyyy/MM/dd").format(Calendar.getInstance().run { timeInMillis = System.currentTimeMillis() ; time })
            tab.binding.webView.getUrl()
            viewModel.addHistory(HistoryItem(0L, pageUrl, pageTitle, date, "file:///android_asset/ic_default.webp"))
        }
    }
}
