/*
 * Routes taps on three kinds of popup menu to actions. The branch is chosen by the integer
 * menuType given at construction, not by checking the menu itself. Each branch casts the stored
 * PopupMenu to the subclass that type implies and reads that subclass's listener, which supplies
 * the fragment or activity the action works on. Browser-home items open screens or act on the web
 * view's current page, in-progress items drive the downloads fragment, and the remaining branch
 * acts on a single history entry.
 */
package app.popupmenu

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.widget.PopupMenu
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.helper.utils.NetworkUtils
import com.dormevia.downloadvideobrowserfree.helper.utils.Utils
import com.dormevia.downloadvideobrowserfree.model.entity.BookmarkItem
import com.dormevia.downloadvideobrowserfree.view.alertdialog.DeleteAllAlertDialog
import com.dormevia.downloadvideobrowserfree.view.bookmarks.BookMarksActivity
import com.dormevia.downloadvideobrowserfree.view.downloading.DownloadingActivity
import com.dormevia.downloadvideobrowserfree.view.history.HistoryActivity
import com.dormevia.downloadvideobrowserfree.view.inprogress.InProgressStateObserver
import com.dormevia.downloadvideobrowserfree.view.popupmenu.BrowserHomePopupMenu
import com.dormevia.downloadvideobrowserfree.view.popupmenu.InProgressPopupMenu
import com.dormevia.downloadvideobrowserfree.view.popupmenu.ItemHistoryPopupMenu
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * menuType must agree with the real class of popupMenu, because each branch casts without checking
 * and a mismatch throws ClassCastException on the first click.
 */
class PopupMenuItemClickListener(private val popupMenu: PopupMenu, private val menuType: Int) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (menuType) {
            MENU_TYPE_BROWSER_HOME -> {
                val listener = (popupMenu as BrowserHomePopupMenu).listener
                when (item.itemId) {
                    R.id.menu_history -> {
                        // History and bookmarks are opened through the fragment's
                        // activityLauncher, so whatever those screens return reaches the fragment.
                        // Downloads below uses plain startActivity, so the fragment gets nothing
                        // back from it.
                        listener.fragment.activityLauncher.launch(
                            Intent(
                                listener.fragment.requireContext(),
                                HistoryActivity::class.java
                            )
                        )
                    }

                    R.id.menu_bookmark -> {
                        listener.fragment.activityLauncher.launch(
                            Intent(
                                listener.fragment.requireContext(),
                                BookMarksActivity::class.java
                            )
                        )
                    }

                    R.id.menu_download -> listener.fragment.startActivity(
                        Intent(
                            listener.fragment.context,
                            DownloadingActivity::class.java
                        )
                    )

                    R.id.menu_share_link -> {
                        // WebView.url can be null before any page has loaded, and it is passed on
                        // to Utils unchanged.
                        val currentUrl = listener.fragment.binding.webView.url
                        Utils.shareText(listener.fragment.requireContext(), currentUrl)
                    }

                    R.id.menu_copy_link -> {
                        val currentUrl = listener.fragment.binding.webView.url
                        Utils.copyToClipboard(listener.fragment.requireContext(), currentUrl)
                    }

                    R.id.menu_add_bookmark -> {
                        // A bookmark holds the page url, its title, today's date formatted as
                        // yyyy/MM/dd, and a fixed asset path used as its icon.
                        listener.fragment.browserTabViewModel.addBookmarks(
                            BookmarkItem(
                                listener.fragment.binding.webView.url.toString(),
                                listener.fragment.binding.webView.title.toString(),
                                SimpleDateFormat("yyyy/MM/dd").format(
                                    Calendar.getInstance().apply {
                                        timeInMillis = System.currentTimeMillis()
                                    }.time
                                ),
                                "file:///android_asset/ic_default.webp"
                            )
                        )
                    }

                    else -> return false
                }
                // This is reached only when an id matched. Unmatched ids have already returned
                // false, which tells PopupMenu the click was not consumed.
                return true
            }

            MENU_TYPE_INPROGRESS -> {
                val listener = (popupMenu as InProgressPopupMenu).listener
                when (item.itemId) {
                    // If the fragment is gone, pausing does nothing, but the click is still
                    // reported as handled.
                    R.id.itemPause -> {
                        val inProgressFragment = listener.activity.inProgressFragment
                        inProgressFragment?.updateDownloads()
                    }

                    R.id.itemResume -> {
                        val inProgressFragment = listener.activity.inProgressFragment
                        // Checking context first keeps requireContext from throwing while the
                        // fragment is detached from its activity.
                        if (inProgressFragment != null && inProgressFragment.context != null) {
                            // The resume is not done here. It is left to the observer that
                            // checkInternet reports its result to.
                            NetworkUtils.checkInternet(
                                inProgressFragment.requireContext(),
                                InProgressStateObserver(inProgressFragment, 1)
                            )
                        }
                    }

                    R.id.itemDelete -> {
                        val inProgressFragment = listener.activity.inProgressFragment
                        // Nothing is deleted here. deleteAll() runs only from the dialog's
                        // callback, after the user confirms.
                        if (inProgressFragment != null && inProgressFragment.context != null) DeleteAllAlertDialog(
                            inProgressFragment.requireContext(),
                            DeleteAllAlertDialog.DeleteAllDialogCallback { inProgressFragment.viewModel.deleteAll() }).show()
                    }
                    else -> return false
                }
                return true
            }

            // Any other type is the history item menu
            else -> {
                // Every menuType other than 0 or 1 lands here, so any such popup must be an
                // ItemHistoryPopupMenu.
                val listener = (popupMenu as ItemHistoryPopupMenu).listener
                when (item.itemId) {
                    R.id.menu_open -> {
                        // The chosen url is handed back to the caller as the "url" extra with
                        // RESULT_OK. setResult has to run before onBackPressed so the result is in
                        // place when the activity finishes.
                        val returnIntent = Intent()
                        returnIntent.putExtra("url", listener.item.url)
                        listener.activity.apply {
                            setResult(Activity.RESULT_OK, returnIntent)
                            onBackPressed()
                        }
                    }

                    R.id.menu_share_link -> Utils.shareText(listener.activity, listener.item.url)

                    R.id.menu_copy_link -> Utils.copyToClipboard(listener.activity, listener.item.url)

                    // Unlike the in-progress delete, the entry is removed at once with no
                    // confirmation dialog.
                    R.id.menu_remove -> {
                        listener.activity.viewModel
                            .deleteHistory(listener.item, listener.position)
                    }

                    else -> return false
                }
                return true
            }
        }
    }

    /**
     * These values select the first two branches of onMenuItemClick, and any other value selects
     * the history menu.
     */
    companion object {
        const val MENU_TYPE_BROWSER_HOME = 0
        const val MENU_TYPE_INPROGRESS = 1
    }
}
