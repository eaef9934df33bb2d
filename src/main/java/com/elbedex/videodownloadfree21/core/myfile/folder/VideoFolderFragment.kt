/*
 * Shows local videos grouped into playlists in a list, reloading them on every resume and whenever
 * an "UPDATE DOWNLOADED" broadcast arrives while the fragment is resumed. Tapping a playlist opens
 * VideoPlaylistActivity for the directory that holds that playlist's first video. The receiver is
 * registered in onResume and unregistered in onPause, so the two calls stay paired. Media loading
 * runs on the IO dispatcher, and the results are handed to the adapter on the main thread.
 */
package com.elbedex.videodownloadfree21.core.myfile.folder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.elbedex.videodownloadfree21.base.BaseFragment
import com.elbedex.videodownloadfree21.core.myfile.data.GetMediaLocal
import com.elbedex.videodownloadfree21.core.myfile.playlist.VideoPlaylistActivity
import com.elbedex.videodownloadfree21.core.myfile.playlist.adapter.VideoPlaylistAdapter
import com.elbedex.videodownloadfree21.data.model.VideoPlaylist
import com.elbedex.videodownloadfree21.databinding.FragmentVideoFolderBinding
import com.elbedex.videodownloadfree21.utils.playlist.PlaylistGroupingConsumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class VideoFolderFragment : BaseFragment<FragmentVideoFolderBinding>() {
    val adapter =
        VideoPlaylistAdapter { videoPlaylist, _ ->
            val intent = Intent(requireContext(), VideoPlaylistActivity::class.java)
            intent.putExtra("KEY_TYPE", 0)
            // Expects each playlist to hold at least one video; for example, a first path of
            // /storage/Movies/a.mp4 sends KEY_NAME /storage/Movies.
            val parent = File(videoPlaylist.listVideo.first().path)
            val name = parent.parent
            intent.putExtra("KEY_NAME", name)
            startActivity(intent)
        }

    private val updateBroadcast =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                // Skip the reload while the fragment is detached
                this@VideoFolderFragment.context ?: return
                updateData()
            }
        }

    override fun createBinding(): FragmentVideoFolderBinding {
        return FragmentVideoFolderBinding.inflate(layoutInflater)
    }

    override fun initViews() {}

    override fun onResume() {
        super.onResume()
        // Reloads on each resume, so files that changed while the fragment was paused show up.
        context?.let {
            updateData()
        }
        context?.let {
            val intentFilter = IntentFilter("UPDATE DOWNLOADED")
            ContextCompat.registerReceiver(it, updateBroadcast, intentFilter, ContextCompat.RECEIVER_EXPORTED)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
    }

    override fun onPause() {
        super.onPause()
        // Undoes the registration made in onResume.
        context?.unregisterReceiver(updateBroadcast)
    }

    private fun updateData() {
        CoroutineScope(Dispatchers.IO).launch {
            val context = requireContext()
            // The adapter update is posted to the main thread because the loader calls back off
            // the UI thread.
            val onLoaded: (ArrayList<*>) -> Unit = {
                CoroutineScope(Dispatchers.Main).launch {
                    adapter.setPlaylists(it as ArrayList<VideoPlaylist>)
                }
            }
            // A fresh list is created for each reload, and PlaylistGroupingConsumer fills it
            // before onLoaded passes it to the adapter.
            ArrayList<VideoPlaylist>().also {
                GetMediaLocal.loadVideoAsync(
                    context,
                    "",
                    PlaylistGroupingConsumer(it, onLoaded, 1),
                )
            }
        }
    }
}
