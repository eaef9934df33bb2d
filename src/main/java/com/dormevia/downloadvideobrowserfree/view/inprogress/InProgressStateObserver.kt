/*
 * Applies values pushed to the in-progress screen to the fragment's views. In mode 0 the value is
 * an InProgressState: LOADING shows the progress bar, SUCCESS stores the list and picks the empty
 * or list view, and the delete statuses notify the adapter. Any other mode treats the value as a
 * Boolean network result. True restarts every item and refreshes the rows, and false shows a
 * no-internet dialog.
 */
package com.dormevia.downloadvideobrowserfree.view.inprogress

import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.download.DownloadItem
import com.dormevia.downloadvideobrowserfree.download.service.DownloadUtil
import com.dormevia.downloadvideobrowserfree.extension.hideView
import com.dormevia.downloadvideobrowserfree.extension.showView
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseExceptionUtils
import com.dormevia.downloadvideobrowserfree.view.alertdialog.NoInternetAlertDialog

class InProgressStateObserver(private val fragment: InProgressFragment, val mode: Int): Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(mode) {
            0 -> {
                // In mode 0 a value that is not an InProgressState throws a ClassCastException
                // here.
                val state = p1 as InProgressState
                val status = state.status
                val data = state.data
                when(status){
                    InProgressState.Status.LOADING -> {
                        fragment.binding.progressBar.showView()
                        fragment.binding.llEmpty.hideView()
                        fragment.binding.rvVideo.hideView()
                    }
                    InProgressState.Status.SUCCESS -> {
                        // A failing cast or view call is recorded and swallowed, so the screen
                        // stays as it was.
                        try {
                            fragment.items = data as ArrayList<DownloadItem>
                            if (fragment.items.isEmpty()) {
                                fragment.showEmptyState()
                            } else if (fragment.context != null) {
                                fragment.showVideo()
                            }
                        } catch (e: Exception) {
                            FirebaseExceptionUtils.recordException2(e)
                        }
                    }
                    InProgressState.Status.ERROR -> {

                    }
                    InProgressState.Status.DELETE_ITEM -> {
                        val adapter = fragment.adapter
                        if (adapter != null) {
                            data as Int
                            adapter.notifyItemRemoved(data)
                            // The rows from the removed position onward are rebound with a Unit
                            // payload, because each of them moved up one place.
                            adapter.notifyItemRangeChanged(data, adapter.items.size, Unit)
                        }
                        // This check runs even when there is no adapter, so deleting the last
                        // entry still switches to the empty state.
                        if (fragment.items.isEmpty()) {
                            fragment.showEmptyState()
                        }
                    }
                    InProgressState.Status.DELETE_ALL_ITEMS -> {
                        val adapter = fragment.adapter
                        if (adapter != null) {
                            // The removed range starts at 0 and spans the adapter's current item
                            // count.
                            val size = adapter.items.size
                            adapter.notifyItemRangeRemoved(0, size)
                        }
                        fragment.showEmptyState()
                    }
                }
            }
            else -> {
                // Any mode other than 0 expects a Boolean. Another type throws a
                // ClassCastException.
                if (p1 as Boolean) {
                    for (item in fragment.items) {
                        DownloadUtil.startDownload(item, fragment.activity)
                    }
                    // The rows are rebound only after every download has been started.
                    fragment.adapter?.notifyItemRangeChanged(0, fragment.items.size, Unit)
                }else {
                    // requireContext throws when the fragment is detached, so the dialog is
                    // skipped in that case.
                    if (fragment.context != null) {
                        NoInternetAlertDialog(
                            fragment.requireContext(),
                            R.style.Theme_AlertDialog
                        ).show()
                    }
                }
            }
        }
    }
}
