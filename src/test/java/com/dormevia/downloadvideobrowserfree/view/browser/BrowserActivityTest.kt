package com.dormevia.downloadvideobrowserfree.view.browser

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.os.Message
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.dormevia.downloadvideobrowserfree.LocalPages
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.menu
import com.dormevia.downloadvideobrowserfree.openBrowser
import com.dormevia.downloadvideobrowserfree.row
import com.dormevia.downloadvideobrowserfree.visit
import com.dormevia.downloadvideobrowserfree.waitUntil
import com.solletor.lib_getlink_for_browser.core.LocalSites
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest {
    // Typing in the address bar asks the suggestion host, answered here
    private lateinit var local: LocalPages

    @Before
    fun serve() {
        local = LocalPages("suggestqueries.google.com")
    }

    @After
    fun stop() = local.close()

    private fun loaded(webView: WebView) = shadowOf(webView).lastLoadedUrl

    private fun type(tab: BrowserTabFragment, text: String) {
        tab.binding.omnibarToolbar.edtSearch.setText(text)
        tab.binding.omnibarToolbar.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun theBrowserOpensGoogleThenTheLastVisitedPage() {
        val tab = openBrowser()
        assertEquals("https://www.google.com/", loaded(tab.binding.webView))

        visit(tab, "${local.base}/news")

        val reopened = openBrowser()
        waitUntil { loaded(reopened.binding.webView) == "${local.base}/news" }
    }

    @Test
    fun anAddressLoadsAndWordsAreSearchedWithTheChosenEngine() {
        val tab = openBrowser()
        type(tab, "example.com")
        waitUntil { loaded(tab.binding.webView) == "https://example.com" }

        tab.preferencesHelper!!.prefs.edit().putInt("SEARCH_ENGINE", 1).commit()
        type(tab, "funny cats")
        waitUntil { loaded(tab.binding.webView) == "https://www.bing.com/videos/search?q=funny cats" }
    }

    @Test
    fun withoutInternetTheNoInternetDialogShowsInsteadOfThePage() {
        val tab = openBrowser()
        val connectivity = tab.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        type(tab, "example.com")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("https://www.google.com/", loaded(tab.binding.webView))
    }

    @Test
    fun suggestionsForTypedWordsShowBoldedAndATapSearchesOne() {
        local.pages["/complete/search"] = """["cat",["cats","cat videos"]]"""
        val tab = openBrowser()
        val rows = tab.binding.rcSuggestion
        tab.binding.omnibarToolbar.edtSearch.setText("cat")
        tab.binding.omnibarToolbar.edtSearch.setSelection(3)
        waitUntil { rows.adapter!!.itemCount == 2 && rows.visibility == View.VISIBLE }

        val first = row(rows, 0)
        val title = first.findViewById<TextView>(R.id.title)!!.text as Spanned
        assertEquals("cats", title.toString())
        val bold = title.getSpans(0, title.length, TextAppearanceSpan::class.java).single()
        assertEquals(android.graphics.Typeface.BOLD, bold.textStyle)
        assertEquals(0 to 3, title.getSpanStart(bold) to title.getSpanEnd(bold))

        first.findViewById<View>(R.id.ll_suggestion_online)!!.performClick()
        waitUntil { loaded(tab.binding.webView) == "https://www.google.com/search?q=cats" }
    }

    @Test
    fun anHlsRequestAndAnExtractorPageShowTheDownloadButtonWithTheirVideos() {
        val tab = openBrowser()
        val stream = "${local.base}/live/master.m3u8"
        tab.mWebViewClient.shouldInterceptRequest(tab.binding.webView, request(stream))
        waitUntil { tab.downloadItems.isNotEmpty() }
        assertEquals(View.VISIBLE, tab.binding.rlDownload.visibility)
        assertEquals(stream, tab.downloadItems.single().url)
        assertEquals(1, tab.downloadItems.single().type)

        LocalSites("tube.example.org").use { sites ->
            sites.pages["tube.example.org/api/v1/videos/9c9de5e8-0a1b-484a-b099-e80766180a6d/"] =
                """{"name":"Garden tour","previewPath":"/p.jpg","files":[
                {"fileUrl":"https://tube.example.org/static/1080.mp4","size":"52000000","resolution":{"id":"1080"}},
                {"fileUrl":"https://tube.example.org/static/480.mp4","size":"13000000","resolution":{"id":"480"}}]}"""
            visit(tab, "https://tube.example.org/w/9c9de5e8-0a1b-484a-b099-e80766180a6d")
            waitUntil { tab.downloadItems.size == 2 }
        }
        assertEquals(listOf("480p" to 13000000L, "1080p" to 52000000L), tab.downloadItems.map { it.quality to it.size })
        assertEquals("Garden tour", tab.downloadItems[0].title)
        assertEquals(View.VISIBLE, tab.binding.rlDownload.visibility)
    }

    @Test
    fun aPlayingVideoIsProbedForItsSizeAndAPlayingSoundIsOfferedAsMp3() {
        local.pages["/clip.mp4"] = "v".repeat(2048)
        local.pages["/song.bin"] = "a".repeat(512)
        val tab = openBrowser()
        tab.webViewModel.onVideoSrcIntercept("${local.base}/clip.mp4")
        waitUntil { tab.downloadItems.isNotEmpty() }
        assertEquals(Triple("${local.base}/clip.mp4", 2048L, "mp4"), tab.downloadItems.single().let { Triple(it.url, it.size, it.extension) })

        tab.webViewModel.onAudioSrcIntercept("${local.base}/song.bin")
        waitUntil { tab.downloadItems.single().url.endsWith("song.bin") }
        assertEquals(512L to "mp3", tab.downloadItems.single().let { it.size to it.extension })
    }

    @Test
    fun aRequestToABlockedAdHostGetsAnEmptyPage() {
        val tab = openBrowser()
        val blocked = tab.mWebViewClient.shouldInterceptRequest(tab.binding.webView, request("https://ads.doubleclick.net/pagead/ad.js"))!!
        assertEquals(0, blocked.data.readBytes().size)
        assertNull(tab.mWebViewClient.shouldInterceptRequest(tab.binding.webView, request("${local.base}/app.js")))
    }

    @Test
    fun theCurrentLinkIsSharedAndCopied() {
        val tab = openBrowser()
        menu(tab, R.id.menu_share_link)
        val chooser = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://www.google.com/", share.getStringExtra(Intent.EXTRA_TEXT))

        menu(tab, R.id.menu_copy_link)
        val clipboard = tab.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://www.google.com/", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fullScreenVideoAndPopupWindowsAreShownAndClosed() {
        val tab = openBrowser()
        val video = View(tab.requireContext())
        var hidden = false
        tab.webChromeClient.onShowCustomView(video, WebChromeClient.CustomViewCallback { hidden = true })
        assertEquals(View.VISIBLE, tab.binding.clFullScreen.visibility)
        assertSame(tab.binding.clFullScreen, video.parent)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, tab.requireActivity().requestedOrientation)
        tab.webChromeClient.onHideCustomView()
        assertEquals(View.GONE, tab.binding.clFullScreen.visibility)
        assertTrue(hidden)

        val transport = tab.binding.webView.WebViewTransport()
        val message = Message.obtain(android.os.Handler(Looper.getMainLooper()), 1, transport)
        tab.webChromeClient.onCreateWindow(tab.binding.webView, false, true, message)
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        assertSame(tab.popupWebView, transport.webView)
        tab.webChromeClient.onCloseWindow(transport.webView)
        assertTrue(!popup.isShowing)
    }
}
