/*
 * Builds the browser home popup menu on android.widget.PopupMenu. Its init block inflates the
 * items and hands clicks to a shared PopupMenuItemClickListener, together with this menu and a
 * mode number.
 */
package com.dormevia.downloadvideobrowserfree.view.popupmenu

import android.os.Build
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import app.popupmenu.PopupMenuItemClickListener
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.view.browser.BrowserTabFragment

class BrowserHomePopupMenu(
    context: ContextThemeWrapper,
    anchor: View,
    val listener: Listener
): PopupMenu(context, anchor){

    /**
     * Inflates menu_browser_home. It forces item icons on API 29 and above, then routes clicks
     * through PopupMenuItemClickListener with mode 0.
     */
    init {
        inflate(R.menu.menu_browser_home)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // setForceShowIcon is only available from API 29, hence the version check.
            setForceShowIcon(true)
        }
        setOnMenuItemClickListener(PopupMenuItemClickListener(this, 0))
    }

    /**
     * Exposes a BrowserTabFragment through the public listener property of the menu.
     */
    interface Listener{
        val fragment: BrowserTabFragment
    }

    companion object{
        /**
         * Equals the mode 0 passed to PopupMenuItemClickListener in init.
         */
        const val menuMode = 0
    }

}
