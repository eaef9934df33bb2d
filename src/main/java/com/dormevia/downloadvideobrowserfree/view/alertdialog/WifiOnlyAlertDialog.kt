package com.dormevia.downloadvideobrowserfree.view.alertdialog

import android.content.Context
import com.dormevia.downloadvideobrowserfree.R
import dialogs.WifiOnlyAlertDialogClickListener

/**
 * Downloads are set to Wi-Fi only: asks before downloading over mobile data.
 */
class WifiOnlyAlertDialog(context: Context, @JvmField val onConfirm: () -> Any?) :
    ConfirmAlertDialog(context, R.string.browser_wifi_only) {
    init {
        setButtons(WifiOnlyAlertDialogClickListener(this, 0), WifiOnlyAlertDialogClickListener(this, 1))
    }
}
