package com.dormevia.downloadvideobrowserfree.view.alertdialog

import android.app.Dialog
import android.content.Context
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.databinding.AlertRenameBinding
import dialogs.RenameDialogClickListener

/**
 * Edits a file name; OK hands a name without forbidden characters to callback.
 */
class RenameAlertDialog(context: Context, name: String, val callback: (Any?) -> Unit) :
    Dialog(context, R.style.Theme_AlertDialog) {
    val binding = AlertRenameBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        binding.editText.setText(name)
        binding.icClear.setOnClickListener(RenameDialogClickListener(this, 0))
        binding.tvCancel.setOnClickListener(RenameDialogClickListener(this, 1))
        binding.tvConfirm.setOnClickListener(RenameDialogClickListener(this, 2))
    }
}
