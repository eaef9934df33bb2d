package com.dormevia.downloadvideobrowserfree.view.alertdialog

import android.content.Context
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.download.DownloadItem
import dialogs.DeleteAlertDialogClickListener

/**
 * Asks before one download is cancelled and its file deleted.
 */
class DeleteAlertDialog(context: Context, val item: DownloadItem, @JvmField val onConfirm: () -> Any) :
    ConfirmAlertDialog(context, R.string.browser_delete_download) {
    init {
        setButtons(DeleteAlertDialogClickListener(this, 0), DeleteAlertDialogClickListener(this, 1))
    }
}
