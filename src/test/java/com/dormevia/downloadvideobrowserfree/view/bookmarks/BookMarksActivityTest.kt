package com.dormevia.downloadvideobrowserfree.view.bookmarks

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dormevia.downloadvideobrowserfree.LocalPages
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.menu
import com.dormevia.downloadvideobrowserfree.openBrowser
import com.dormevia.downloadvideobrowserfree.row
import com.dormevia.downloadvideobrowserfree.view.bookmarks.repo.BookmarkState
import com.dormevia.downloadvideobrowserfree.view.browser.BrowserTabFragment
import com.dormevia.downloadvideobrowserfree.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BookMarksActivityTest {
    private lateinit var local: LocalPages

    @Before
    fun serve() {
        local = LocalPages("suggestqueries.google.com")
    }

    @After
    fun stop() = local.close()

    private fun bookmark(tab: BrowserTabFragment, path: String) {
        tab.binding.webView.loadUrl(local.base + path)
        menu(tab, R.id.menu_add_bookmark)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Bookmark added" }
        ShadowToast.reset()
    }

    private fun openBookmarks(tab: BrowserTabFragment): Pair<BookMarksActivity, Intent> {
        menu(tab, R.id.menu_bookmark)
        val opened = shadowOf(tab.requireActivity()).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(BookMarksActivity::class.java, opened).setup().get() to opened
    }

    private fun urls(screen: BookMarksActivity): List<String?> {
        val list = screen.binding.rvBookmarks
        return (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.txtUrl)?.text?.toString() }
    }

    @Test
    fun bookmarksAreAddedListedSearchedDeletedClearedAndOpened() {
        val tab = openBrowser()
        bookmark(tab, "/recipes")
        bookmark(tab, "/travel")
        var (screen, opened) = openBookmarks(tab)
        waitUntil { screen.binding.rvBookmarks.adapter!!.itemCount == 3 }
        assertEquals(listOf(null, "${local.base}/travel", "${local.base}/recipes"), urls(screen))

        screen.binding.edtSearch.setText("trav")
        waitUntil { screen.binding.rvBookmarks.adapter!!.itemCount == 2 }
        row(screen.binding.rvBookmarks, 1).findViewById<View>(R.id.icDeleteBookmark)!!.performClick()
        val deleted = ViewModelProvider(screen)[BookmarksViewModel::class.java].state
        waitUntil { deleted.value?.status == BookmarkState.Status.DELETE_ITEM }
        screen.binding.edtSearch.setText("")
        waitUntil { screen.binding.rvBookmarks.adapter!!.itemCount == 2 }
        assertEquals(listOf(null, "${local.base}/recipes"), urls(screen))

        row(screen.binding.rvBookmarks, 1).findViewById<View>(R.id.itemLayout)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        shadowOf(tab.requireActivity()).receiveResult(opened, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        waitUntil { shadowOf(tab.binding.webView).lastLoadedUrl == "${local.base}/recipes" }

        screen = openBookmarks(tab).first
        waitUntil { screen.binding.rvBookmarks.adapter!!.itemCount == 2 }
        assertEquals(View.VISIBLE, screen.binding.clearAll.visibility)
        screen.binding.clearAll.performClick()
        assertEquals(View.VISIBLE, screen.binding.noData.visibility)
        val cleared = ViewModelProvider(screen)[BookmarksViewModel::class.java].state
        waitUntil { cleared.value?.status == BookmarkState.Status.DELETE_ALL }
        val again = ViewModelProvider(openBookmarks(tab).first)[BookmarksViewModel::class.java].state
        waitUntil { again.value?.status == BookmarkState.Status.SUCCESS }
        assertEquals(0, again.value!!.bookMarks.size)
    }
}
