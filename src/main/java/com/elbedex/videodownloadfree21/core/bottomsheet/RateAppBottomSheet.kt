/*
 * Rating bottom sheet: it shows a star bar, hides it in landscape, and wires its send text to
 * DialogActionClickListener, which reads the rating and calls this sheet's Listener.
 */
package com.elbedex.videodownloadfree21.core.bottomsheet

import android.view.View
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.base.BaseActivity
import com.elbedex.videodownloadfree21.core.alertdialog.DialogActionClickListener
import com.elbedex.videodownloadfree21.databinding.BottomSheetRateAppBinding
import listener.MenuItemClickListener

class RateAppBottomSheet(
    activity: BaseActivity<*>,
    val shouldOpenStore: Boolean,
    val listener: Listener
) :
    BaseBottomSheet(activity) {

    /**
     * Inflated as a property before the init block, which relies on it already being set.
     */
    val binding = BottomSheetRateAppBinding.inflate(layoutInflater)
    init {
        setContentView(binding.root)
        updateStarVisibility()
        binding.apply {
            // Rating changes go to a separate listener; the submit decision is made only when
            // tvRate is clicked.
            ratingBar.setOnRatingBarChangeListener(MenuItemClickListener(this@RateAppBottomSheet))
            tvRate.setOnClickListener(
                DialogActionClickListener(
                    this@RateAppBottomSheet,
                    DialogActionClickListener.RATE_APP_BOTTOM_SHEET_SEND_BUTTON
                )
            )
        }
    }


    /**
     * Reads R.bool.is_landscape, so the result follows the current resource configuration.
     */
    fun updateStarVisibility() {
        // Hide stars when landscape
        binding.clStar.visibility = if(context.resources.getBoolean(R.bool.is_landscape)) View.GONE else View.VISIBLE
    }

    /**
     * onFiveStars is called for a 5.0 rating and onLowRating for 1.0 up to below 5; the sheet is
     * dismissed after either.
     */
    interface Listener {
        fun onFiveStars()
        fun onLowRating()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
