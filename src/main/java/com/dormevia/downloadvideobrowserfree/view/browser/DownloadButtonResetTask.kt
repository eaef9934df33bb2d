/*
 * Restores the download button after a delay: it makes imgDownload visible with the plain download
 * icon and hides the prDownload progress view. Both flag branches do the same steps, so every flag
 * value gives the same result.
 */
package com.dormevia.downloadvideobrowserfree.view.browser

import android.view.View
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.extension.hideView

class DownloadButtonResetTask(private val fragment: BrowserTabFragment, private val flag: Int) :
    Runnable {
    override fun run() {
        when (flag) {
            0 -> {
                fragment.binding.imgDownload.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_button_download)
                }
                hideView(fragment.binding.prDownload)
            }
            else -> {
                fragment.binding.imgDownload.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_button_download)
                }
                hideView(fragment.binding.prDownload)
            }
        }
    }
}
