package com.elbedex.videodownloadfree21.core.alertdialog

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.EditText
import app.ads.tasks.TaskRunner
import com.dormevia.downloadvideobrowserfree.databinding.AlertRenameBinding
import java.io.File

/**
 * Edits the name of [file]; confirm hands the typed name to [listener] and closes the dialog.
 */
class RenameAlertDialog(context: Context, val file: File, val listener: Listener) :
    BaseAlertDialog(context) {

    val binding = AlertRenameBinding.inflate(layoutInflater)

    @JvmField
    val editText: EditText = binding.editText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        editText.setText(file.name)
        binding.icClear.setOnClickListener { editText.setText("") }
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            listener.onRenameConfirmed(editText.text.toString())
            dismiss()
        }
        // TaskRunner kind 12 focuses the field and shows the keyboard.
        Handler(Looper.getMainLooper()).postDelayed(TaskRunner(this, 12), 500)
    }

    fun interface Listener {
        fun onRenameConfirmed(newName: String)
    }
}
