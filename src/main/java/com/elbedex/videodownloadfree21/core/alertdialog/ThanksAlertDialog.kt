/*
 * Shows a thank-you layout as a BaseAlertDialog and sends taps on its text view to
 * DialogActionClickListener with action code 1.
 */
package com.elbedex.videodownloadfree21.core.alertdialog

import android.content.Context
import android.os.Bundle

import com.elbedex.videodownloadfree21.databinding.DialogThanksBinding

class ThanksAlertDialog(context: Context) : BaseAlertDialog(context) {

    private val binding by lazy { DialogThanksBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.textView.setOnClickListener(DialogActionClickListener(this, 1))
    }

    companion object

}
