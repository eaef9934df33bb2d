/*
 * Wraps the deletion of one in-progress download as a no-argument function that can be stored and
 * run later, returning Unit.
 */
package com.dormevia.downloadvideobrowserfree.view.inprogress

import com.dormevia.downloadvideobrowserfree.download.DownloadItem
import com.dormevia.downloadvideobrowserfree.download.service.DownloadUtil

/**
 * Kind 0 deletes one in-progress item.
 */
class InProgressItemAction: Function0<Any> {
    private val kind: Int
    private val payload: Any
    private val target: Any
    private val index: Int

    /**
     * The only constructor sets kind to 0, so invoke always takes the delete branch.
     */
    constructor(payload: DownloadItem, target: InProgressFragment, index: Int) {
        this.kind = 0
        this.payload = payload
        this.target = target
        this.index = index
    }

    override fun invoke(): Any {
        when(this.kind){
            0 -> {
                val item = payload as DownloadItem
                val fragment = target as InProgressFragment
                // The download is removed from the service before the view model deletes the row
                // at the stored index.
                DownloadUtil.removeDownload(item)
                fragment.viewModel.deleteItem(index)
                return Unit
            }
        }
        return Unit
    }
}
