/*
 * Shows a VPN-or-proxy notice as a BaseAlertDialog, logs an analytics event when created, and
 * sends text-view taps to DialogActionClickListener with action code 2.
 */
package com.elbedex.videodownloadfree21.core.alertdialog

import android.content.Context
import android.os.Bundle

import com.elbedex.videodownloadfree21.databinding.DialogVpnProxyBinding
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils

class VpnProxyAlertDialog(context: Context) : BaseAlertDialog(context) {

    private val binding by lazy { DialogVpnProxyBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Logged from onCreate, which a dialog runs once per instance, so showing the same
        // instance again logs nothing new.
        FirebaseEventUtils.logItemEvent(context, "SHOW_DIALOG_TURN_OFF_VPN_OR_PROXY", Bundle())
        binding.textView.setOnClickListener(DialogActionClickListener(this, 2))
    }

}
