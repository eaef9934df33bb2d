/*
 * Builds the popup menu shown for in-progress downloads on android.widget.PopupMenu. Clicks go to
 * the shared PopupMenuItemClickListener, which receives this menu, so it can reach the
 * DownloadingActivity through the public listener property.
 */
package com.dormevia.downloadvideobrowserfree.view.popupmenu

import android.os.Build
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import app.popupmenu.PopupMenuItemClickListener
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.view.downloading.DownloadingActivity

class InProgressPopupMenu(
    context: ContextThemeWrapper,
    anchor: View,
    val listener: IInProgressPopupMenuOnClickListener
): PopupMenu(context, anchor) {

    init {
        // Inflates menu_in_progress. It forces item icons on API 29 and above, then routes clicks
        // through PopupMenuItemClickListener with mode 1.
        inflate(R.menu.menu_in_progress)
        // setForceShowIcon is only available from API 29, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceShowIcon(true)
        }
        setOnMenuItemClickListener(PopupMenuItemClickListener(this, 1))
    }

    /**
     * Lets the click handling reach the DownloadingActivity through this menu's listener.
     */
    interface IInProgressPopupMenuOnClickListener {
        val activity: DownloadingActivity
    }

    companion object{
        const val menuMode = 0
    }
}
