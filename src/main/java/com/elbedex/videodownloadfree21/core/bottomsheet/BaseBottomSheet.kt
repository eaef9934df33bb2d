/*
 * Base bottom sheet with the app's dialog theme that keeps one static flag, shared by all
 * instances, telling whether a sheet was last shown or closed.
 */
package com.elbedex.videodownloadfree21.core.bottomsheet

import android.content.Context
import com.elbedex.videodownloadfree21.R
import com.google.android.material.bottomsheet.BottomSheetDialog

open class BaseBottomSheet(context: Context) :
    BottomSheetDialog(context, R.style.AlertDialogTheme) {
    override fun cancel() {
        Companion.isShowing = false
        super.cancel()
    }

    override fun dismiss() {
        Companion.isShowing = false
        super.dismiss()
    }

    override fun show() {
        // The flag is set only after super.show returns, while cancel and dismiss clear it before
        // delegating.
        super.show()
        Companion.isShowing = true
    }

    companion object {
        @JvmField
        var isShowing = false
    }
}
