/*
 * Bottom sheet that lists the stored video playlists and adds one given video to the playlist the
 * user taps. Each resume reads a playlist snapshot on the IO dispatcher and hands it to the
 * adapter on the main thread. The adapter calls onPlaylistClick, which refuses a video already
 * present and otherwise appends it, updates the database and closes the sheet. Clicks on the
 * add-playlist layout go to a DialogActionClickListener.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.core.alertdialog.DialogActionClickListener
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity
import com.elbedex.videodownloadfree21.core.myfile.playlist.adapter.VideoPlaylistAdapter
import com.elbedex.videodownloadfree21.core.myfile.video.VideoListActionHandler
import com.elbedex.videodownloadfree21.data.local.AppRoomDB
import com.elbedex.videodownloadfree21.data.model.VideoPlaylist
import com.elbedex.videodownloadfree21.databinding.FragmentVideoPlaylistBinding
import com.elbedex.videodownloadfree21.utils.playlist.containsVideo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoPlaylistBottomSheet(
    val videoLocal: VideoEntity,
    listener: VideoListActionHandler?,
) :
    BottomSheetDialogFragment() {

    val listener: Listener? = listener

    /** The form the system makes the sheet again with; the video it was opened for is not kept. */
    constructor() : this(VideoEntity(), null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again after its screen was, with no video: it closes.
        if (savedInstanceState != null) dismiss()
    }

    val binding by lazy {
        FragmentVideoPlaylistBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Lazy because requireContext works only once the fragment is attached; public, like adapter
     * and videoLocal, because the name listener uses them.
     */
    val db by lazy {
        AppRoomDB.getDatabase(
            requireContext().applicationContext
        )
    }

    val adapter = VideoPlaylistAdapter(::onPlaylistClick)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle has to run before super.onCreateDialog builds the dialog, or the theme would
        // not reach it.
        setStyle(STYLE_NORMAL, R.style.AlertDialogTheme)

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so changes made while the sheet was hidden show up; this scope is
        // not tied to the fragment's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            val snapshot = db.videoPlaylistDAO().getVideoPlaylistSnapshot()

            withContext(Dispatchers.Main) {
                adapter.setPlaylists(snapshot)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerViewPlaylist.adapter = adapter

        binding.layoutAddPlaylist.setOnClickListener(
            DialogActionClickListener(this, 5)
        )
    }

    private fun onPlaylistClick(playlist: VideoPlaylist, position: Int) {
        // A duplicate only gets a toast and closes the sheet; nothing is written.
        if (playlist.listVideo.containsVideo(videoLocal)) {
            Toast.makeText(
                requireContext(),
                R.string.video_already_exists,
                Toast.LENGTH_SHORT
            ).show()

            dismiss()

            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            // Tapping the first row also sets isFavorite on the shared video before it is
            // appended, and only that row notifies listener afterwards.
            if (position == 0) {
                videoLocal.isFavorite = true
            }

            // The adapter's playlist object is changed in place and then written back whole.
            playlist.listVideo.add(videoLocal)

            db.videoPlaylistDAO().updateVideoPlaylist(playlist)

            withContext(Dispatchers.Main) {
                Toast.makeText(
                    requireContext(),
                    R.string.video_is_added_to_playlist,
                    Toast.LENGTH_SHORT
                ).show()

                if (position == 0) {
                    listener?.onPlaylistAdded()
                }

                dismiss()
            }
        }
    }

    /**
     * Callback used only after a video is added through the first row in onPlaylistClick.
     */
    interface Listener {
        fun onPlaylistAdded()
    }

    companion object

}
