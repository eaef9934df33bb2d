package com.dormevia.downloadvideobrowserfree.view.alertdialog

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.databinding.AlertConfirmBinding

/**
 * A question with Cancel and OK (alert_confirm); listeners get the dialog and run onConfirm on OK.
 */
abstract class ConfirmAlertDialog(context: Context, @StringRes message: Int) :
    Dialog(context, R.style.Theme_AlertDialog) {
    val binding = AlertConfirmBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        binding.messageText.setText(message)
    }

    fun setButtons(cancel: View.OnClickListener, confirm: View.OnClickListener) {
        binding.tvCancel.setOnClickListener(cancel)
        binding.tvConfirm.setOnClickListener(confirm)
    }
}
