package com.dormevia.downloadvideobrowserfree.view.alertdialog

import android.app.Dialog
import android.content.Context
import androidx.annotation.StyleRes
import com.dormevia.downloadvideobrowserfree.databinding.AlertNoInternetBinding

/**
 * Tells the user there is no connection; a tap outside closes it.
 */
class NoInternetAlertDialog(context: Context, @StyleRes theme: Int) : Dialog(context, theme) {
    val binding = AlertNoInternetBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
    }
}
