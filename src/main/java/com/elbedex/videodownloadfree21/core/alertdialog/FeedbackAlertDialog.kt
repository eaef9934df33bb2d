/*
 * Collects feedback text. Half a second after creation it focuses the text field and raises the
 * keyboard. A watcher keeps submit enabled only while the text is not blank, and cancel and submit
 * taps go to FeedbackSubmitClickListener with codes 0 and 1. Closing the dialog hides the keyboard
 * first, then BaseAlertDialog clears its shared flag.
 */
package com.elbedex.videodownloadfree21.core.alertdialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.fragment.app.FragmentActivity

import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.databinding.DialogFeedbackBinding
import com.elbedex.videodownloadfree21.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackAlertDialog(context: FragmentActivity) : BaseAlertDialog(context) {

    val binding by lazy { DialogFeedbackBinding.inflate(layoutInflater) }

    override fun dismiss() {
        // Runs before super.dismiss so the keyboard is hidden while the field is still in the
        // window.
        Utils.hideKeyboard(binding.feedbackText)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The 500 ms wait runs off the main thread, and only the focus and keyboard call switches
        // to Main, where views must be touched.
        CoroutineScope(Dispatchers.IO).launch {
            delay(500)
            withContext(Dispatchers.Main) {
                Utils.focusAndShowKeyboard(binding.feedbackText)
            }
        }

        binding.feedbackText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, n: Int, n2: Int, n3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, n: Int, n2: Int, n3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Whitespace-only text such as "   " counts as blank, so submit stays disabled
                // with the bg_disable background.
                if (editable.isNullOrBlank()) {
                    binding.submitButton.setBackgroundResource(R.drawable.bg_disable)
                    binding.submitButton.isEnabled = false
                } else {
                    binding.submitButton.setBackgroundResource(R.drawable.custom_ll_locker)
                    binding.submitButton.isEnabled = true
                }
            }
        })

        binding.cancelButton.setOnClickListener(FeedbackSubmitClickListener(this, 0))
        binding.submitButton.setOnClickListener(FeedbackSubmitClickListener(this, 1))
    }

    companion object
}
