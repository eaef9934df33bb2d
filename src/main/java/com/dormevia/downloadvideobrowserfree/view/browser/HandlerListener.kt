/*
 * Touch listener that dismisses a BrowserTabFragment's search state by hiding the keyboard and
 * suggestion list and clearing search focus.
 */
package com.dormevia.downloadvideobrowserfree.view.browser

import android.view.MotionEvent
import android.view.View
import com.dormevia.downloadvideobrowserfree.extension.gone
import com.dormevia.downloadvideobrowserfree.helper.utils.Utils

class HandlerListener(private val fragment : BrowserTabFragment) : View.OnTouchListener{
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Without a context, requireContext would throw, so cleanup is skipped.
        if (fragment.context == null) {
            return false
        }

        Utils.hideKeyboard(fragment.requireContext(),fragment.binding.omnibarToolbar.edtSearch)
        fragment.binding.rcSuggestion.gone()
        fragment.binding.omnibarToolbar.edtSearch.clearFocus()
        // Returning false leaves the touch unconsumed for the view itself.
        return false
    }
}
