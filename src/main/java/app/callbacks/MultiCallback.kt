/*
 * Wraps three unrelated one-argument callbacks behind one Function1, chosen by kind, with primary
 * and secondary carrying the objects each one needs. Kind 3 reports a download result by posting
 * an event and showing a localized toast. Kind 4 handles a browser-tab network check, either
 * resetting the tab to its home state, loading the URL, or warning that there is no connection.
 * Every other kind inserts a video row through a DAO on the connection passed in. Each branch
 * casts its inputs, so the wrong types for a kind throw ClassCastException.
 */
package app.callbacks

import android.content.res.Configuration
import androidx.sqlite.SQLiteConnection
import com.dormevia.downloadvideobrowserfree.R
import com.elbedex.videodownloadfree21.base.STSharedPreferences
import com.dormevia.downloadvideobrowserfree.database.dao.VideoDao_Impl
import com.dormevia.downloadvideobrowserfree.download.DownloadItem
import com.dormevia.downloadvideobrowserfree.download.event.EventBusItem
import com.dormevia.downloadvideobrowserfree.download.service.DatabaseInService
import com.dormevia.downloadvideobrowserfree.extension.focusView
import com.dormevia.downloadvideobrowserfree.extension.hideView
import com.dormevia.downloadvideobrowserfree.extension.showToastMessage
import com.dormevia.downloadvideobrowserfree.extension.showView
import com.dormevia.downloadvideobrowserfree.helper.utils.Utils
import com.dormevia.downloadvideobrowserfree.model.entity.VideoItem
import com.dormevia.downloadvideobrowserfree.view.alertdialog.NoInternetAlertDialog
import com.dormevia.downloadvideobrowserfree.view.browser.BrowserTabFragment
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * primary and secondary are untyped, and their meaning depends on kind; see the casts in each
 * branch.
 */
class MultiCallback(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        // Every branch returns Unit.
        return when (kind) {
            // kind = 3: download result
            3 -> invokeKind3(obj)

            // kind = 4: network check result of the browser tab
            4 -> invokeKind4(obj)

            // any other kind: inserts a video item
            else -> invokeDefault(obj)
        }
    }

    /**
     * Expects primary to be a DownloadItem, secondary a DatabaseInService and obj a Boolean; a
     * false result does nothing.
     */
    private fun invokeKind3(obj: Any?): Any? {
        val downloadItem = primary as DownloadItem
        val databaseInService = secondary as DatabaseInService
        val isSuccess = obj as Boolean
        if (isSuccess) {
            EventBus.getDefault().post(EventBusItem(downloadItem))
            val context = databaseInService.context
            val sharedPreferences = STSharedPreferences(context).sharedPreferences
            // Stays "device" when the key is missing or the stored value is null.
            var languageCode = "device"
            if (sharedPreferences.contains("KEY_LANGUAGE_CODE")) {
                val savedCode = sharedPreferences.getString("KEY_LANGUAGE_CODE", "device")
                if (savedCode != null) {
                    languageCode = savedCode
                }
            }
            // resolve the message in the chosen app language
            val locale = Locale(languageCode)
            // Copying the configuration leaves the context's own resources untouched; only the
            // derived context uses the new locale.
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            val message = context.createConfigurationContext(configuration).resources
                .getString(R.string.download_success)
            context.showToastMessage(message)
        }
        return Unit
    }

    /**
     * obj tells whether the check passed, primary is the requested URL or the literal "Home", and
     * secondary is the tab fragment.
     */
    private fun invokeKind4(obj: Any?): Any? {
        val wasUrlFound = obj as Boolean
        val url = primary as String
        val fragment = secondary as BrowserTabFragment
        if (wasUrlFound) {
            // "Home" resets the tab: the download bar is hidden, collected items are cleared, and
            // the page is blanked instead of navigating away.
            if (url == "Home") {
                fragment.binding.rlDownload.hideView()
                fragment.downloadItems.clear()
                fragment.lastVisitedUrl = ""
                fragment.binding.imgDownload
                    .setImageResource(R.drawable.ic_button_un_download)
                // Opening and closing the document empties the current page in place without
                // loading a new URL.
                fragment.binding.webView.loadUrl("javascript:document.open();document.close();")
                fragment.clearHistoryPending = true
                fragment.binding.omnibarToolbar.edtSearch.run {
                    setText("")
                    // Focusing and then clearing focus leaves the emptied search field without
                    // focus.
                    focusView()
                    clearFocus()
                }
                fragment.binding.omnibarToolbar.ivHideAddress.hideView()
                fragment.binding.mtbSecond.showView()
            } else {
                fragment.binding.rlHome.hideView()
                fragment.binding.mtbSecond.hideView()
                fragment.binding.omnibarToolbar.ivHideAddress.showView()
                fragment.binding.omnibarToolbar.llAddress.showView()
                // urls without a scheme are loaded over https
                fragment.binding.webView.loadUrl(
                    if (!url.startsWith("https://", false) && !url.startsWith("http://", false))
                        "https://$url" else url
                )

                // The keyboard is hidden only while the fragment is attached, since requireContext
                // throws otherwise.
                if (fragment.context != null) Utils.hideKeyboard(
                    fragment.requireContext(),
                    fragment.binding.omnibarToolbar.edtSearch
                )
            }
        } else {
            // Shows the dialog only while the fragment has a context and its activity is neither
            // finishing nor destroyed, because showing a dialog on a dead activity window fails.
            if (fragment.context != null
                && fragment.activity?.let { activity -> !activity.isFinishing } == true
                && fragment.activity?.let { activity -> !activity.isDestroyed } == true
            ) {
                NoInternetAlertDialog(fragment.requireContext(), R.style.Theme_AlertDialog)
                    .show()
            }
        }

        return Unit
    }

    /**
     * primary is the DAO, secondary the VideoItem to store, and obj the open SQLiteConnection the
     * insert runs on.
     */
    private fun invokeDefault(obj: Any?): Any? {
        val videoDao = primary as VideoDao_Impl
        val videoItem = secondary as VideoItem
        val connection = obj as SQLiteConnection
        videoDao.__insertAdapterOfVideoItem.insert(connection, videoItem)
        return Unit
    }

}
