package com.dormevia.downloadvideobrowserfree.view.alertdialog

import android.content.Context
import com.dormevia.downloadvideobrowserfree.R
import dialogs.DeleteAllAlertDialogClickListener

/**
 * Asks before every download in progress is cancelled and deleted.
 */
class DeleteAllAlertDialog(context: Context, callback: DeleteAllDialogCallback) :
    ConfirmAlertDialog(context, R.string.browser_delete_all_downloads) {
    @JvmField
    val onConfirm: () -> Unit = { callback.onConfirm() }

    init {
        setButtons(DeleteAllAlertDialogClickListener(this, 0), DeleteAllAlertDialogClickListener(this, 1))
    }

    fun interface DeleteAllDialogCallback {
        fun onConfirm()
    }
}
