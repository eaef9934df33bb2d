/*
 * Handles download events for the in-progress screen. A removed download has its file deleted and
 * every listed download paused through updateDownloads, and a finished download triggers a reload
 * from the view model.
 */
package com.dormevia.downloadvideobrowserfree.view.inprogress

import com.dormevia.downloadvideobrowserfree.download.DownloadController
import com.dormevia.downloadvideobrowserfree.download.DownloadItem

import java.io.File

class ShowVideoController(val inProgressFragment: InProgressFragment) :
    DownloadController {

    override fun onDownloadRemoved(item: DownloadItem?) {
        item?.let {
            val file = File(item.filePath)
            if (file.exists()) {
                file.delete()
            }
        }
        this.inProgressFragment.updateDownloads()
    }

    /**
     * The finished item has left the service's list, so the list is read again.
     */
    override fun onDownloadSuccessAsVideo(item: DownloadItem?) {
        inProgressFragment.viewModel.getData()
    }
}
