/*
 * Hosts the list of downloads in progress and switches between a loading bar, an empty view and
 * the list. The view model is asked for data on every resume, and its state is observed for as
 * long as the view exists. showVideo and showEmptyState set up the screen for the two outcomes.
 * showVideo also registers ShowVideoController with DownloadUtil, which calls back into
 * updateDownloads and the view model when a download is removed or finishes.
 */
package com.dormevia.downloadvideobrowserfree.view.inprogress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.databinding.FragmentInProgressBinding
import com.dormevia.downloadvideobrowserfree.download.DownloadItem
import com.dormevia.downloadvideobrowserfree.download.service.DownloadUtil
import com.dormevia.downloadvideobrowserfree.extension.hide
import com.dormevia.downloadvideobrowserfree.extension.show
import com.dormevia.downloadvideobrowserfree.view.browser.ObserverAdapter
import com.dormevia.downloadvideobrowserfree.view.downloading.DownloadingActivity

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InProgressFragment :
    Hilt_InProgressFragment(R.layout.fragment_in_progress) {
    lateinit var viewModel: InProgressViewModel
    lateinit var binding: FragmentInProgressBinding
    /**
     * This is the list handed to every adapter that showVideo creates, and the list that
     * updateDownloads walks through.
     */
    var items: ArrayList<DownloadItem> = arrayListOf()
    var adapter: InProgressAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(InProgressViewModel::class.java)
        binding = FragmentInProgressBinding.bind(layoutInflater.inflate(R.layout.fragment_in_progress, null, false))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume keeps the list current after the user returns from another
        // screen.
        viewModel.getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates from reaching the view once it is
        // destroyed.
        viewModel.state.observe(viewLifecycleOwner, ObserverAdapter(InProgressStateObserver(this, 0)))
    }

    fun showVideo() {
        val activity: DownloadingActivity? =
            if (activity != null && activity is DownloadingActivity) activity as DownloadingActivity? else null
        if (activity != null) {
            activity.binding.tabLayout.show()
        }

        // Each call builds a fresh adapter that replaces the list's adapter. requireActivity below
        // throws unless the fragment is attached, which is why this check comes first.
        if (this.activity != null && context != null) {
            adapter = InProgressAdapter(
                items, ShowVideoListener(this@InProgressFragment)
            )

            DownloadUtil.setProgressListener(
                requireActivity(), ShowVideoController(this@InProgressFragment)
            )

            binding.rvVideo.adapter = adapter
            binding.progressBar.hide()
            binding.llEmpty.hide()
            binding.rvVideo.show()
        }
    }

    fun updateDownloads() {
        for (downloadItem in items) {
            // With no running service nothing is paused, but the rows are still rebound.
            DownloadUtil.service?.pauseDownload(downloadItem)
        }

        // Rebinds every row so each one shows its current paused state.
        adapter?.notifyItemRangeChanged(0, items.size, Unit)
    }

    fun showEmptyState() {
        val activity: DownloadingActivity? =
            if (activity != null && activity is DownloadingActivity) activity as DownloadingActivity? else null
        if (activity != null) {
            activity.binding.tabLayout.hide()
        }

        binding.progressBar.hide()
        binding.llEmpty.show()
        binding.rvVideo.hide()
    }

    companion object
}
