package com.elbedex.videodownloadfree21.core.alertdialog

import android.view.View

/**
 * The buttons of NewPlaylistAlertDialog: 0 cancels, 1 clears the name and 2 hands the name to the
 * dialog's listener, which closes the dialog when it is done.
 */
class NewPlaylistClickListener(val dialog: NewPlaylistAlertDialog, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> dialog.dismiss()
            1 -> dialog.binding.nameEdit.setText("")
            else -> dialog.listener.onPlaylistNamed(dialog, dialog.binding.nameEdit.text.toString())
        }
    }
}
