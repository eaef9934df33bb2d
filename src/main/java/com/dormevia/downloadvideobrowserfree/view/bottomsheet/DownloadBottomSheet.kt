/*
 * Bottom sheet that lets the user pick one of several VideoItem variants and start its download.
 * newInstance stores the list in the arguments as JSON, and the videos property decodes it on
 * first use. onCreateView fills in the title, the internal and SD storage gauges, the quality list
 * and the current selection, then wires the back, rename and download rows. updateSelectedVideo
 * maps selectedQuality to selectedVideo and refreshes the size and thumbnail. startDownload checks
 * connectivity, hands selectedVideo to the download code and closes the sheet; it also runs when
 * permission request 1004 is granted.
 */
package com.dormevia.downloadvideobrowserfree.view.bottomsheet

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.common.Constants
import com.dormevia.downloadvideobrowserfree.databinding.BottomSheetDownloadBinding
import com.dormevia.downloadvideobrowserfree.extension.hideView
import com.dormevia.downloadvideobrowserfree.extension.showView
import com.dormevia.downloadvideobrowserfree.helper.SharedPreferencesHelper
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseEventHelper
import com.dormevia.downloadvideobrowserfree.helper.utils.FileUtils
import com.dormevia.downloadvideobrowserfree.helper.utils.NetworkUtils
import com.dormevia.downloadvideobrowserfree.helper.utils.Utils
import com.dormevia.downloadvideobrowserfree.download.utils.Utils as DownloadUtils
import com.dormevia.downloadvideobrowserfree.model.entity.VideoItem
import com.dormevia.downloadvideobrowserfree.view.browser.adapter.QualityAdapter

import dagger.hilt.android.AndroidEntryPoint

import ui.downloadsheet.DownloadSheetCallback
import ui.downloadsheet.DownloadSheetClickListener

import javax.inject.Inject

@AndroidEntryPoint
class DownloadBottomSheet : Hilt_DownloadBottomSheet() {

    /**
     * Hilt fills this when the fragment attaches. preferencesHelper is passed to the download
     * call, and firebaseEventHelper logs the download tap.
     */
    @Inject
    lateinit var preferencesHelper: SharedPreferencesHelper

    @Inject
    lateinit var firebaseEventHelper: FirebaseEventHelper

    /**
     * Decoded once, on first access, from the VIDEOS JSON string that newInstance stored.
     * requireArguments throws if the sheet was created without arguments.
     */
    private val videos: ArrayList<VideoItem> by lazy {
        val type = object : TypeToken<ArrayList<VideoItem>>() {}.type
        val videos = Gson().fromJson<ArrayList<VideoItem>>(requireArguments().getString("VIDEOS"), type)
        videos
    }
    lateinit var binding: BottomSheetDownloadBinding
    /**
     * Index into videos, starting at 0; updateSelectedVideo resets it to 0 when it is out of
     * range.
     */
    var selectedQuality = 0
    var selectedVideo: VideoItem? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle has to run before super.onCreateDialog, because that call builds the dialog
        // with the theme set here.
        setStyle(STYLE_NORMAL, R.style.Theme_AlertDialog)
        return super.onCreateDialog(savedInstanceState)
    }

    companion object {
        fun newInstance(videos: ArrayList<VideoItem>): DownloadBottomSheet {
            val bottomSheet = DownloadBottomSheet()
            val arguments = Bundle()
            val videosJsonArray = Gson().toJson(videos)
            arguments.putString("VIDEOS", videosJsonArray)
            bottomSheet.arguments = arguments
            return bottomSheet
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetDownloadBinding.inflate(layoutInflater)
        if (videos.isNotEmpty()) {
            // The title starts as the first video's name. startDownload later copies whatever
            // tvName holds back into the chosen video.
            binding.tvName.text = videos[0].name
        }
        if (Utils.hasExternalSdCard(requireContext())) {
            showView(binding.rlInfoSDCard)
        } else {
            hideView(binding.rlInfoSDCard)
        }
        // Update storage detail
        var internalUsedSpace: Long = 0
        internalUsedSpace = Utils.getTotalInternalStorageSize()
        // Integer percent of total storage, truncated: 30 of 120 units gives 3000 / 120 = 25.
        val percentUsed =
            internalUsedSpace * 100 / Utils.getTotalStorageSize()
        binding.progressBar.progress = percentUsed.toInt()
        var internalUsedSpaceAvi: Long = 0
        internalUsedSpaceAvi = Utils.getAvailableInTernalStoreSize()
        val percentUsedAvi =
            internalUsedSpaceAvi * 100 / Utils.getTotalStorageSize()
        // Same calculation for available space, shown as, for example, 25% followed by the
        // available string.
        binding.txtAvi.text = percentUsedAvi.toInt()
            .toString() + "%" + requireContext().getString(R.string.available)

        // An SD card reporting no total size skips only the SD storage figures
        run {
            if (Utils.hasExternalSdCard(requireContext())) run sd@{
                val totalSpase = Utils.getTotalSdCardSize(requireContext())
                // Leaving here skips only the SD figures; the adapter and updateSelectedVideo
                // below still run.
                if (totalSpase == 0L) return@sd
                // Use used theo SD
                val internalUsedSpaceSD: Long = Utils.getTotalSdCardUsedSize(requireContext())
                // Both SD percents divide by totalSpase, which the zero check above keeps nonzero.
                val percentUsedSD = internalUsedSpaceSD * 100 / totalSpase
                binding.progressBarSd.progress = percentUsedSD.toInt()
                val internalUsedSpaceAviSD: Long = Utils.getAvailableSdCardSize(requireContext())
                val percentUsedAviSD = internalUsedSpaceAviSD * 100 / totalSpase
                binding.txtAviSd.text = percentUsedAviSD.toInt()
                    .toString() + "% " + requireContext().getString(R.string.available)
            }
            // The adapter gets the current selectedQuality, which is 0 on first creation, and a
            // DownloadSheetCallback on this sheet.
            binding.rvQuality.adapter =
                QualityAdapter(requireContext(), videos, selectedQuality, DownloadSheetCallback(this, 0))
            updateSelectedVideo()
        }

        // Set up button listeners
        binding.imgBack.setOnClickListener { dismiss() }
        // Rename and download both go through DownloadSheetClickListener on this sheet; the number
        // 1 or 2 tells them apart.
        binding.rlRename.setOnClickListener {
            DownloadSheetClickListener(this, 1).onClick(it)
        }
        binding.rlDownload.setOnClickListener {
            firebaseEventHelper.logEvent("EVENT_DOWNLOAD_IN_BOTTOMSHEET")
            DownloadSheetClickListener(this, 2).onClick(it)
        }
        return binding.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The download starts only if no entry in grantResults is a denial. An empty array passes
        // this check too.
        if (!grantResults.contains(PackageManager.PERMISSION_DENIED)) {
            when (requestCode) {
                1004 -> {
                    startDownload()
                }

                else -> {}
            }
        }
    }

    /**
     * For example, with 3 videos and selectedQuality 5, the index falls back to 0 and videos[0]
     * becomes selectedVideo. With no videos, selectedVideo keeps its previous value.
     */
    fun updateSelectedVideo() {
        // Validate selection
        if (selectedQuality >= videos.size || selectedQuality < 0) {
            selectedQuality = 0
        }
        if (videos.isNotEmpty()) {
            selectedVideo = videos[selectedQuality]
        }

        // Update UI
        selectedVideo?.apply {
            binding.tvSize.apply {
                // A size of 0 hides the label; otherwise FileUtils formats the size, with 2 as its
                // first argument.
                if (size.toInt() == 0) {
                    hideView(this)
                } else {
                    showView(this)
                    text = FileUtils.formatFileSize(2, selectedVideo!!.size)
                }
            }
        }

        selectedVideo?.apply {
            // An empty thumbnail skips loading, so imgThumbnail keeps whatever image it already
            // had.
            if (thumbnail != "") {
                Glide.with(binding.root.context).load(selectedVideo!!.thumbnail).into(binding.imgThumbnail)
            }
        }
    }

    fun startDownload() {
        // Returns quietly when the fragment is detached or nothing is selected, since
        // requireContext and the download need both.
        context ?: return
        selectedVideo ?: return
        selectedVideo!!.name = binding.tvName.text.toString()
        // checkInternet reports through the callback. When offline, the sheet stays open and shows
        // a toast.
        NetworkUtils.checkInternet(requireContext()) { isConnected ->
            if (isConnected) {
                // The download is handed to the download service, and the sheet is dismissed
                // without waiting for it.
                DownloadUtils.downloadVideo(requireActivity(), preferencesHelper, selectedVideo, Constants.pendingUrl)
                dismiss()
            }
            if (!isConnected) {
                Toast.makeText(requireContext(), R.string.no_internet, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
