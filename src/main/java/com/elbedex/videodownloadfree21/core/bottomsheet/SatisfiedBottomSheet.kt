/*
 * Non-cancellable bottom sheet asking whether the user is satisfied. It inflates its layout by
 * hand, looks up the two answer views and sends each click to ActivityClickListener with its own
 * code.
 */
package com.elbedex.videodownloadfree21.core.bottomsheet

import android.content.Context
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.elbedex.videodownloadfree21.R
import listener.ActivityClickListener

class SatisfiedBottomSheet(context: Context, val listener: Listener) :
    BaseBottomSheet(context) {

    init {
        // Inflated with no parent so the root can be set as content afterward.
        val view =
            layoutInflater.inflate(R.layout.bottom_sheet_satisfied, null, false)
        // The Pair is destructured in order, so the first view is tv_good and the second is
        // tv_not_really.
        val (
            tvGood,
            tvNotReally
        ) = findViews(view)
        // The layout root must be a ScrollView or this cast throws.
        setContentView(view as ScrollView)
        // Back presses and outside touches don't close the sheet, so one of the two answers has to
        // be clicked.
        setCancelable(false)
        tvGood.setOnClickListener(ActivityClickListener(this, SATISFIED_CODE))
        tvNotReally.setOnClickListener(ActivityClickListener(this, NOT_SATISFIED_CODE))
    }

    /**
     * Stops at the first missing view and reports its resource name.
     */
    private fun findViews(view: View): Pair<View, View> {
        val tvGood: TextView =
            ViewBindings.findChildViewById(view, R.id.tv_good)
                ?: return missingResource(view, R.id.tv_good)
        val tvNotReally: TextView =
            ViewBindings.findChildViewById(view, R.id.tv_not_really)
                ?: return missingResource(view, R.id.tv_not_really)
        return tvGood to tvNotReally
    }

    /**
     * Returning Nothing lets it sit on the right of the elvis operator; it always throws.
     */
    private fun missingResource(view: View, id: Int): Nothing {
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    interface Listener {
        fun onSatisfied()
        fun onNotSatisfied()
    }

    companion object {
        const val DEFAULT_CODE = 0
        /**
         * Codes 0 and 1 tell the two answers apart at the shared click listener.
         */
        private const val SATISFIED_CODE = 0
        private const val NOT_SATISFIED_CODE = 1
    }
}
