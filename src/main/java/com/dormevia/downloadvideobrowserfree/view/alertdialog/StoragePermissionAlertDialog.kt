package com.dormevia.downloadvideobrowserfree.view.alertdialog

import android.app.Dialog
import android.content.Context
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.databinding.AlertStoragePermissionBinding

/**
 * Explains why storage access is needed; tapping the message asks for it.
 */
class StoragePermissionAlertDialog(context: Context, val onGrantPermission: () -> Any?) :
    Dialog(context, R.style.Theme_AlertDialog) {
    val binding = AlertStoragePermissionBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        binding.messageText.setOnClickListener {
            onGrantPermission()
            dismiss()
        }
    }
}
