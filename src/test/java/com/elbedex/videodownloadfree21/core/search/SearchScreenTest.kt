package com.elbedex.videodownloadfree21.core.search

import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dormevia.downloadvideobrowserfree.LocalPages
import com.dormevia.downloadvideobrowserfree.row
import com.dormevia.downloadvideobrowserfree.waitUntil
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.core.alertdialog.CopyrightRestrictionsDialog
import com.elbedex.videodownloadfree21.core.download.BottomSheetDownloadFragment
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP
import com.elbedex.videodownloadfree21.utils.FileUtils
import com.pridedex.source1.common.model.Video
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import us.britevel.giga.service.DownloadManagerService

// archive.org source and the suggestion host are answered by a server on this machine.
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val pages = LocalPages("archive.org", "suggestqueries.google.com")

    @After
    fun close() = pages.close()

    @Test
    fun typingSuggestsASearchListsArchiveResultsAndARowPlaysOrOpensTheDownloadSheet() {
        pages.pages["/complete/search"] = """["mo",["moon landing","moon"]]"""
        pages.pages["/services/search/beta/page_production/"] = """{"response":{"body":{"hits":{"hits":[
            {"fields":{"identifier":"moon1","title":"Moon: part 1","publicdate":"2020-01-02T03:04:05Z"}},
            {"fields":{"identifier":"stars","title":"Stars"}}]}}}}"""
        pages.pages["/metadata/moon1"] = """{"files":[{"name":"moon.mp4","length":"125.9","height":"480","size":"1048576"}],
            "metadata":{"title":"Moon","uploader":"up@example.org"}}"""
        FileUtils.saveSearchHistory(app, arrayListOf("moon old", "cats"))
        // the download sheet binds the download service
        val downloads = Robolectric.buildService(DownloadManagerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DownloadManagerService::class.java), downloads.onBind(null))
        val activity = Robolectric.buildActivity(SearchResultActivity::class.java).setup().get()
        val b = activity.binding

        // an empty keyword is not searched
        b.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(app.getString(R.string.txt_enter_search_terms), ShadowToast.getTextOfLatestToast())

        // typing lists the matching history first, then the online suggestions
        b.edtSearch.setText("mo")
        waitUntil { b.rcSuggestion.visibility == View.VISIBLE && activity.suggestions.size == 3 }
        assertEquals(listOf("moon old", "moon landing", "moon"), activity.suggestions.map { it.text })

        // tapping a suggestion searches it
        row(b.rcSuggestion, 2).performClick()
        waitUntil { b.rcAllSearch.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.rcSuggestion.visibility)
        assertEquals(2, b.rcAllSearch.adapter!!.itemCount)
        val moon = row(b.rcAllSearch, 0)
        assertEquals("Moon- part 1", moon.findViewById<TextView>(R.id.txt_title_video)!!.text.toString())
        assertEquals("moon", activity.searchHistory[0])

        // a tap plays the result
        moon.performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerPiP::class.java.name, play.component!!.className)
        assertEquals("moon1", play.getStringExtra("KEY_VIDEO_ID"))
        assertEquals("https://archive.org/details/moon1", play.getStringExtra("KEY_VIDEO_URL"))
        assertTrue(play.getStringExtra("KEY_LIST_SEARCH")!!.contains("Stars"))

        // its download button gets the item's link and opens the download sheet with its streams
        moon.findViewById<View>(R.id.img_download)!!.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("MyAppBottomSheetDownloadFragment") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("MyAppBottomSheetDownloadFragment") as BottomSheetDownloadFragment
        assertEquals("480p", sheet.video.videoStreams[0].resolution)
        sheet.dismissNow()

        // without internet the no-internet dialog shows
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        row(b.rcAllSearch, 1).findViewById<View>(R.id.img_download)!!.performClick()
        waitUntil { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title == app.getString(R.string.no_internet_title) }

        // a video that may not be downloaded gets the copyright dialog
        activity.videoCache["stars"] = Video("archive.org", "stars", "https://archive.org/details/stars", "Stars", "", 0, "",
            "", "", "", "", 0, false, "blocked", arrayListOf(), arrayListOf())
        row(b.rcAllSearch, 1).findViewById<View>(R.id.img_download)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() is CopyrightRestrictionsDialog)

        // the end of a list with no next page holds paging only until a new search has results
        assertTrue(activity.loadingMore)
        SearchResultActivity.onSearchSucceeded(activity, "youtube", 0, listOf(), "page 2")
        assertFalse(activity.loadingMore)
    }
}
