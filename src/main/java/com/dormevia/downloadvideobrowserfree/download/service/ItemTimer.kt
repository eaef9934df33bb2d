/*
 * Watches one download for stalls with a five-second countdown that progress callbacks restart; if
 * it expires, the service pauses and then resumes the item.
 */
package com.dormevia.downloadvideobrowserfree.download.service

import android.os.CountDownTimer
import com.dormevia.downloadvideobrowserfree.download.DownloadItem

class ItemTimer(private val service: DownloadService,
                private val item: DownloadItem
) : CountDownTimer(5000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        service.pauseDownload(item)
        service.resumeDownload(item)
    }
}
