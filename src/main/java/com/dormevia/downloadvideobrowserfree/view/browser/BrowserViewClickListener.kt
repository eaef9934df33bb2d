/*
 * Handles clicks on the browser toolbar, with the constructor key choosing the action: key 0
 * toggles focus on the clicked view, key 1 closes the hosting activity, key 2 clears the stored
 * last URL and reloads the page, and any other key opens the home popup menu.
 */
package com.dormevia.downloadvideobrowserfree.view.browser

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.view.popupmenu.BrowserHomePopupMenu

class BrowserViewClickListener(private val fragment: BrowserTabFragment, private val key: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (key) {
            0 -> {
                // A focused view is cleared and then refocused, so it stays focused, and
                // select-all on focus is switched off; an unfocused view ends up unfocused.
                if (v.isFocused) {
                    v.clearFocus()
                    v.requestFocus()
                    fragment.binding.omnibarToolbar.edtSearch.setSelectAllOnFocus(false)
                } else {
                    v.requestFocus()
                    v.clearFocus()
                }
            }
            1 -> {
                fragment.activity?.finish()
            }
            2 -> {
                // The stored URL is cleared before the reload starts.
                fragment.lastVisitedUrl = ""
                fragment.binding.webView.reload()
            }
            else -> {
                // This check stops requireContext from throwing when the fragment is detached.
                if (fragment.context != null) {
                    val context = fragment.requireContext()
                    val wrapper = ContextThemeWrapper(context, R.style.PopupMenuStyle)
                    val popup = BrowserHomePopupMenu(wrapper, fragment.binding.omnibarToolbar.browserMenu,
                        BrowserMenuListener(fragment))
                    popup.show()
                }
            }
        }
    }
}
