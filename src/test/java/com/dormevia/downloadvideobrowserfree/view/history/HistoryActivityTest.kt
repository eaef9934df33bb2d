package com.dormevia.downloadvideobrowserfree.view.history

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.dormevia.downloadvideobrowserfree.LocalPages
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.menu
import com.dormevia.downloadvideobrowserfree.model.entity.HistoryItem
import com.dormevia.downloadvideobrowserfree.openBrowser
import com.dormevia.downloadvideobrowserfree.row
import com.dormevia.downloadvideobrowserfree.view.browser.BrowserTabFragment
import com.dormevia.downloadvideobrowserfree.visit
import com.dormevia.downloadvideobrowserfree.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    private lateinit var local: LocalPages
    private lateinit var tab: BrowserTabFragment
    private lateinit var history: HistoryActivity
    private lateinit var opened: Intent

    @Before
    fun visitTwoPagesAndOpenHistory() {
        local = LocalPages("suggestqueries.google.com")
        tab = openBrowser()
        visit(tab, "${local.base}/news")
        visit(tab, "${local.base}/sport")
        menu(tab, R.id.menu_history)
        opened = shadowOf(tab.requireActivity()).nextStartedActivityForResult.intent
        history = Robolectric.buildActivity(HistoryActivity::class.java, opened).setup().get()
    }

    @After
    fun stop() = local.close()

    private fun urls() = history.binding.rvHistory.adapter.let { adapter ->
        waitUntil { adapter!!.itemCount > 0 || history.binding.noData.visibility == View.VISIBLE }
        (0 until adapter!!.itemCount).map { row(history.binding.rvHistory, it).findViewById<android.widget.TextView>(R.id.txtUrl)?.text?.toString() }
    }

    private fun rowMenu(position: Int, item: Int) {
        row(history.binding.rvHistory, position).findViewById<View>(R.id.icMoreHistory)!!.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
    }

    @Test
    fun visitsAreListedByDayAndOneOpensBackInTheBrowser() {
        // a date header, then the day's visits latest first
        assertEquals(listOf(null, "${local.base}/sport", "${local.base}/news"), urls())

        row(history.binding.rvHistory, 2).findViewById<View>(R.id.layout)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(history).resultCode)
        shadowOf(tab.requireActivity()).receiveResult(opened, Activity.RESULT_OK, shadowOf(history).resultIntent)
        waitUntil { shadowOf(tab.binding.webView as WebView).lastLoadedUrl == "${local.base}/news" }
    }

    @Test
    fun historyIsSearchedSharedCopiedAndDeleted() {
        history.binding.edtSearch.setText("spo")
        waitUntil { history.binding.rvHistory.adapter!!.itemCount == 2 }
        assertEquals(listOf(null, "${local.base}/sport"), urls())

        rowMenu(1, R.id.menu_share_link)
        val share = shadowOf(history).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("${local.base}/sport", share.getStringExtra(Intent.EXTRA_TEXT))
        rowMenu(1, R.id.menu_copy_link)
        val clipboard = history.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("${local.base}/sport", clipboard.primaryClip!!.getItemAt(0).text)

        rowMenu(1, R.id.menu_remove)
        waitUntil { history.binding.rvHistory.adapter!!.itemCount == 1 }
        history.binding.edtSearch.setText("")
        waitUntil { history.binding.rvHistory.adapter!!.itemCount == 2 }
        assertEquals(listOf(null, "${local.base}/news"), urls())

        history.binding.clearAll.performClick()
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.tv_confirm_clear)!!.performClick()
        waitUntil { history.binding.noData.visibility == View.VISIBLE }
        assertEquals(0, history.binding.rvHistory.adapter!!.itemCount)
    }
}
