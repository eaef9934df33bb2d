/*
 * Handles the network result for resuming one in-progress row. On true it starts that row's
 * download through the listener's fragment activity and swaps the row's resume icon for the pause
 * icon. On false it shows a no-internet dialog, but only while the fragment is attached.
 */
package com.dormevia.downloadvideobrowserfree.view.inprogress

import androidx.recyclerview.widget.RecyclerView
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.download.DownloadItem
import com.dormevia.downloadvideobrowserfree.download.service.DownloadUtil
import com.dormevia.downloadvideobrowserfree.extension.hideView
import com.dormevia.downloadvideobrowserfree.extension.showView
import com.dormevia.downloadvideobrowserfree.view.alertdialog.NoInternetAlertDialog

class InProgressVideoCallback(private val adapter: InProgressAdapter,
                              private val item: DownloadItem,
                              position: Int,
                              private val holder: RecyclerView.ViewHolder) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        val listener = adapter.listener

        if (p1 as Boolean) {
            DownloadUtil.startDownload(item, listener.fragment.activity)
            (holder as InProgressAdapter.ItemHolder).binding.imgPause.showView()
            holder.binding.imgResume.hideView()
        }else {
            val fragment = listener.fragment
            // A detached fragment has no context for the dialog, so nothing is shown.
            if (fragment.context != null){
                NoInternetAlertDialog(
                    fragment.requireContext(),
                    R.style.Theme_AlertDialog
                ).show()
            }
        }
    }
}
