package com.dormevia.downloadvideobrowserfree.view.alertdialog

import android.app.Dialog
import android.content.Context
import androidx.annotation.StyleRes
import com.dormevia.downloadvideobrowserfree.databinding.AlertNotAvailableWorkspacessBinding

/**
 * Tells the user the download folder has no room; a tap outside closes it.
 */
class NotAvailableWorkspacesAlertDialog(context: Context, @StyleRes theme: Int) : Dialog(context, theme) {
    val binding = AlertNotAvailableWorkspacessBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
    }
}
