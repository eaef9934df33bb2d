package app.callbacks

import android.content.res.Configuration
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.sqlite.SQLiteConnection
import com.dormevia.downloadvideobrowserfree.R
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
import kotlinx.coroutines.android.HandlerContext
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * Each kind expects its own pair of captured values, so primary and secondary must have the types
 * its branch casts to, or a ClassCastException is thrown.
 */
class MultiCallback(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        // Every branch returns Unit except kind 2, which returns a back stack entry or null.
        return when (kind) {
            // kind = 0: removes the scheduled runnable from the handler
            0 -> invokeKind0(obj)
            // kind = 1: NavOptionsBuilder setup for navigating to a destination
            1 -> invokeKind1(obj)
            // kind = 2: navigates a NavBackStackEntry with its navigator
            2 -> invokeKind2(obj)

            // kind = 3: download result
            3 -> invokeKind3(obj)

            // kind = 4: network check result of the browser tab
            4 -> invokeKind4(obj)

            // any other kind: inserts a video item
            else -> invokeDefault(obj)
        }
    }

    private fun invokeKind0(obj: Any?): Any? {
        val handler = primary as HandlerContext
        val runnable = secondary as Runnable
        // This removes every pending post of this runnable and does nothing if it already ran or
        // was never posted.
        handler.b.removeCallbacks(runnable)
        return Unit
    }

    private fun invokeKind1(obj: Any?): Any? {
        val destination = primary as NavDestination
        val navController = secondary as NavController
        val backQueue = navController.b
        val navigationOptionsBuilder = obj as NavOptionsBuilder
        navigationOptionsBuilder.apply {
            // These four fields are set on every call, whether or not the graph check below
            // changes anything else.
            this.a.f = 0
            this.a.g = 0
            this.a.h = -1
            this.a.i = -1
        }
        // Only a NavGraph target can change d and e; a plain destination keeps only the values set
        // above.
        if (destination is NavGraph) {
            @Suppress("UNCHECKED_CAST")
            val hierarchy = generateSequence(
                destination as NavDestination,
                androidx.navigation.a_2(3) as (NavDestination) -> NavDestination?
            )
            // the graph changes when no destination in the hierarchy is the current destination's parent
            if (hierarchy.none { it == backQueue.f()?.c }) {
                // The result is the last element of the chain that starts at backQueue.g(). If
                // that seed is null, the sequence is empty and last() throws
                // NoSuchElementException.
                @Suppress("UNCHECKED_CAST")
                val newDestination = generateSequence<Any>(
                    backQueue.g(),
                    androidx.navigation.a_2(4) as (Any) -> Any?
                ).last() as NavDestination
                navigationOptionsBuilder.d = newDestination.b.e
                navigationOptionsBuilder.e = true
            }
        }
        return Unit
    }

    private fun invokeKind2(obj: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val navigator = primary as Navigator<NavDestination>
        val navOptions = secondary as NavOptions?
        val backStackEntry = obj as NavBackStackEntry
        val backStackEntryArgs = backStackEntry.h
        // An entry with no destination is dropped by returning null.
        val entryDestination = backStackEntry.b ?: return null
        // A null result from the navigator also drops the entry.
        val destination = navigator.c(entryDestination, backStackEntryArgs.a(), navOptions) ?: return null

        // If the navigator returns the same destination, the existing entry is kept as it is.
        // Otherwise the returned destination is built with the same arguments.
        return if (destination == entryDestination) {
            backStackEntry
        } else {
            navigator.b().a(destination, destination.a(backStackEntryArgs.a()))
        }
    }

    private fun invokeKind3(obj: Any?): Any? {
        val downloadItem = primary as DownloadItem
        val databaseInService = secondary as DatabaseInService
        val isSuccess = obj as Boolean
        if (isSuccess) {
            // The event is posted only on success. A failed result posts nothing and shows no
            // toast.
            EventBus.getDefault().f(EventBusItem(downloadItem))
            val context = databaseInService.context
            val sharedPreferences = databaseInService.preferences.sharedPreferences
            var languageCode = "device"
            // This falls back to "device" when the key is absent or its stored value is null.
            if (sharedPreferences.contains("KEY_LANGUAGE_CODE")) {
                val savedCode = sharedPreferences.getString("KEY_LANGUAGE_CODE", "device")
                if (savedCode != null) {
                    languageCode = savedCode
                }
            }
            // resolve the message in the chosen app language
            val locale = Locale(languageCode)
            // The current configuration is copied, so only the derived context uses the chosen
            // locale and the context's own resources keep theirs.
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            val message = context.createConfigurationContext(configuration).resources
                .getString(R.string.download_success)
            context.showToastMessage(message)
        }
        return Unit
    }

    private fun invokeKind4(obj: Any?): Any? {
        val wasUrlFound = obj as Boolean
        val url = primary as String
        val fragment = secondary as BrowserTabFragment
        if (wasUrlFound) {
            // "Home" resets the tab to the home screen instead of loading a page.
            if (url == "Home") {
                fragment.binding.ivHideDownload.hideView()
                fragment.downloadItems.clear()
                fragment.lastVisitedUrl = ""
                fragment.binding.ivDownload
                    .setImageResource(R.drawable.ic_button_un_download)
                // Running this script empties the page shown in the WebView.
                fragment.binding.webView.loadUrl("javascript:document.open();document.close();")
                // Only the flag is set here; this method does not clear the history itself.
                fragment.clearHistoryPending = true
                fragment.binding.llSearchAndAddress.etSearch.run {
                    setText("")
                    focusView()
                    clearFocus()
                }
                fragment.binding.llSearchAndAddress.ivHideAddress.hideView()
                fragment.binding.mtbHome.mtbSecond.showView()
            } else {
                fragment.binding.rlHome.hideView()
                fragment.binding.mtbHome.mtbSecond.hideView()
                fragment.binding.llSearchAndAddress.ivHideAddress.showView()
                fragment.binding.llSearchAndAddress.llAddress.showView()
                // urls without a scheme are loaded over https
                fragment.binding.webView.loadUrl(
                    if (!url.startsWith("https://", false) && !url.startsWith("http://", false))
                        "https://$url" else url
                )

                // This is skipped when the fragment is detached, because requireContext would
                // throw.
                if (fragment.context != null) Utils.hideKeyboard(
                    fragment.requireContext(),
                    fragment.binding.llSearchAndAddress.etSearch
                )
            }
        } else {
            // A dialog needs a live window, so it is shown only while the fragment is attached and
            // its activity is neither finishing nor destroyed.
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

    private fun invokeDefault(obj: Any?): Any? {
        val videoDao = primary as VideoDao_Impl
        val videoItem = secondary as VideoItem
        val connection = obj as SQLiteConnection
        // The insert runs on the caller's connection.
        videoDao.insertAdapterOfVideoItem.insert(connection, videoItem)
        return Unit
    }

}
