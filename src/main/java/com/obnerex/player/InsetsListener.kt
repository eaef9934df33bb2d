/*
 * Applies window insets to views, choosing the behaviour by kind. Kind 0 pads the view with the
 * left, top and right system insets, hands the bottom inset to the settings list, and consumes the
 * system insets. Other kinds return the insets unchanged.
 */
package com.obnerex.player

import android.view.View
import android.view.WindowInsets
import androidx.recyclerview.widget.RecyclerView
import com.elbedex.videodownloadfree21.widget.bottomnavigation.InsetsBottomNavigationView

class InsetsListener(val kind: Int) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsets,
    ): WindowInsets =
        when (kind) {
            0 -> {
                val recyclerView: RecyclerView? = SettingsActivity.recyclerView
                // The bottom padding is zero here, so the bottom inset goes only to the list.
                view.setPadding(
                    insets.getSystemWindowInsetLeft(),
                    insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(),
                    0,
                )
                val settingsView: View? = SettingsActivity.recyclerView
                // When the settings list is null, only the view receives padding.
                settingsView?.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom())
                insets.consumeSystemWindowInsets()

                insets
            }
            else -> {
                val insetFlag = InsetsBottomNavigationView.DEFAULT_INSET_FLAG

                insets
            }
        }
}
