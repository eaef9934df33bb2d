package com.dormevia.downloadvideobrowserfree.view.popupmenu

import android.os.Build
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import app.popupmenu.PopupMenuItemClickListener
import com.my.tracker.obfuscated.k3
import com.dormevia.downloadvideobrowserfree.R

class ItemHistoryPopupMenu(
    context: ContextThemeWrapper,
    anchor: View,
    val listener: Listener
): PopupMenu(context, anchor) {

    init {
        // Inflates menu_item_history. It calls k3.w only on API 29 and above, then routes clicks
        // through PopupMenuItemClickListener with mode 2.
        inflate(R.menu.menu_item_history)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            k3.w(this)
        }
        setOnMenuItemClickListener(PopupMenuItemClickListener(this, 2))
    }

    interface Listener{

    }

    companion object{
        /**
         * menuMode is 0 here, not the 2 passed to the click listener.
         */
        const val menuMode = 0
    }
}
