/*
 * Tracks, in one flag shared by all subclasses, whether a dialog built on this class is on screen:
 * show sets it once the window is up, and cancel or dismiss clear it before closing.
 */
package com.elbedex.videodownloadfree21.core.alertdialog

import android.content.Context

import androidx.appcompat.app.AppCompatDialog

import com.elbedex.videodownloadfree21.R

open class BaseAlertDialog(context: Context) : AppCompatDialog(context, R.style.AlertDialogTheme) {

    final override fun cancel() {
        Companion.isShowing = false
        super.cancel()
    }

    override fun dismiss() {
        Companion.isShowing = false
        super.dismiss()
    }

    final override fun show() {
        super.show()
        Companion.isShowing = true
    }

    companion object {
        /**
         * Shared by every instance, so closing any one dialog clears it even while another is
         * still shown.
         */
        @JvmField
        var isShowing = false
    }

}
