/*
 * Names a playlist, both for a new one and for a rename. A blank oldName gives the new-playlist
 * title and an empty field. Otherwise the rename title is shown with the old name prefilled and
 * the cursor at its end. Half a second later the field is focused with the keyboard up. A watcher
 * enables save only for non-blank text and shows the length out of 50. Cancel, clear and save taps
 * go to NewPlaylistClickListener with codes 0, 1 and 2.
 */
package com.elbedex.videodownloadfree21.core.alertdialog

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.app.AppCompatDialog

import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.databinding.DialogNewPlaylistBinding
import com.elbedex.videodownloadfree21.utils.Utils

/**
 * Extends AppCompatDialog directly, so showing or closing it never changes
 * BaseAlertDialog.isShowing.
 */
class NewPlaylistAlertDialog(
    context: Context, private val oldName: String, val listener: Listener
) : AppCompatDialog(context, R.style.AlertDialogTheme) {

    val binding by lazy { DialogNewPlaylistBinding.inflate(layoutInflater) }

    override fun dismiss() {
        Utils.hideKeyboard(binding.nameEdit)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        if (oldName.isBlank()) {
            binding.titleText.setText(R.string.new_playlist)
        } else {
            binding.titleText.setText(R.string.rename)
            binding.nameEdit.setText(oldName)
            // Puts the cursor after the prefilled text, e.g. at index 7 for "Workout".
            binding.nameEdit.setSelection(oldName.length)
        }
        // Posted on the main looper, so the callback already runs on the UI thread.
        Handler(Looper.getMainLooper()).postDelayed(
            { Utils.focusAndShowKeyboard(binding.nameEdit) }, 500L
        )

        binding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, n: Int, n2: Int, n3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, n: Int, n2: Int, n3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable.isNullOrBlank()) {
                    binding.saveButton.setBackgroundResource(R.drawable.bg_disable)
                    binding.saveButton.isEnabled = false
                } else {
                    binding.saveButton.setBackgroundResource(R.drawable.custom_ll_locker)
                    binding.saveButton.isEnabled = true
                }
                // Shows the length, e.g. "12/50". The watcher is added after the prefill above, so
                // a prefilled name leaves the counter unchanged until the text is edited.
                binding.counterText.text = "${editable?.length}/50"
            }
        })

        binding.cancelButton.setOnClickListener(NewPlaylistClickListener(this, 0))
        binding.clearButton.setOnClickListener(NewPlaylistClickListener(this, 1))
        binding.saveButton.setOnClickListener(NewPlaylistClickListener(this, 2))
    }

    interface Listener {
        fun onPlaylistNamed(dialog: NewPlaylistAlertDialog, name: String)
    }

    companion object
}
