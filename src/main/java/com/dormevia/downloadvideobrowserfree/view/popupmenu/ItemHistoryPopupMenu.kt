/*
 * Builds the popup menu for a single history entry on android.widget.PopupMenu. Clicks go to the
 * shared PopupMenuItemClickListener along with this menu, whose listener carries the
 * HistoryActivity, the HistoryItem and its position.
 */
package com.dormevia.downloadvideobrowserfree.view.popupmenu

import android.os.Build
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import app.popupmenu.PopupMenuItemClickListener
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.model.entity.HistoryItem
import com.dormevia.downloadvideobrowserfree.view.history.HistoryActivity

class ItemHistoryPopupMenu(
    context: ContextThemeWrapper,
    anchor: View,
    val listener: Listener
): PopupMenu(context, anchor) {

    init {
        // Inflates menu_item_history. It forces item icons on API 29 and above, then routes clicks
        // through PopupMenuItemClickListener with mode 2.
        inflate(R.menu.menu_item_history)
        // setForceShowIcon is only available from API 29, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceShowIcon(true)
        }
        setOnMenuItemClickListener(PopupMenuItemClickListener(this, 2))
    }

    /**
     * Carries the HistoryItem and its list position together with the activity, so the entry and
     * its row travel with the menu.
     */
    interface Listener{
        val activity: HistoryActivity
        val item: HistoryItem
        val position: Int
    }

    companion object{
        const val menuMode = 0
    }
}
