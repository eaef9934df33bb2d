package com.elbedex.videodownloadfree21.core.alertdialog

import android.os.Bundle

import com.elbedex.videodownloadfree21.base.BaseAddDownloadActivity
import com.elbedex.videodownloadfree21.databinding.DialogCopyrightRestrictionsBinding

class CopyrightRestrictionsDialog(activity: BaseAddDownloadActivity<*>) : BaseAlertDialog(activity) {

    /**
     * Inflated on first access, which happens in onCreate when the root view is set.
     */
    private val binding by lazy { DialogCopyrightRestrictionsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.textView.setOnClickListener(DialogActionClickListener(this, 0))
    }

}
