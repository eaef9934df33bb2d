/*
 * Adds two Context extensions that show a short Toast, one from a string resource id and one from
 * literal text.
 */
package com.dormevia.downloadvideobrowserfree.extension

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

fun Context.showToast(@StringRes messageId: Int) {
    Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show()
}


fun Context.showToastMessage(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
