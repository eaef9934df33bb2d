/*
 * Singleton of shared values: a mobile user-agent built from the device's Android release, a
 * mutable pending URL that any caller can set, a keyword list and two status-media folder paths.
 */
package com.dormevia.downloadvideobrowserfree.common

import android.os.Build
import android.os.Environment
import java.io.File

object Constants {

    val userAgent =
        "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE})" +
                " AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/96.0.4664.104 Mobile Safari/537.36"

    var pendingUrl: String = ""

    val TIKTOK = listOf("tiktok")

    val whatsAppPath =
        File(Environment.getExternalStorageDirectory().toString() + File.separator + "WhatsApp/Media/.Statuses")

    val androidPathWhatsApp =
        File(Environment.getExternalStorageDirectory().toString() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses")
}
