/*
 * Lists audio playlists grouped by folder in a RecyclerView. The list reloads on every resume, and
 * again whenever an "UPDATE DOWNLOADED" broadcast arrives between onResume and onPause. Each
 * reload runs on an IO coroutine: GetMediaLocal scans local audio into a PlaylistGroupingConsumer,
 * whose FolderDataUpdater callback is given this fragment. refreshPlaylists replaces what the
 * adapter shows, and tapping a playlist opens AudioPlaylistActivity for that folder.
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
import com.elbedex.videodownloadfree21.core.myfile.playlist.AudioPlaylistActivity
import com.elbedex.videodownloadfree21.core.myfile.playlist.adapter.AudioPlaylistAdapter
import com.elbedex.videodownloadfree21.data.model.AudioPlaylist
import com.elbedex.videodownloadfree21.databinding.FragmentAudioFolderBinding
import com.elbedex.videodownloadfree21.utils.playlist.PlaylistGroupingConsumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList

class AudioFolderFragment :
    BaseFragment<FragmentAudioFolderBinding>() {

    /**
     * Built once per fragment instance; each new view reattaches it in onViewCreated.
     */
    private val playlistAdapter = AudioPlaylistAdapter(::onPlayListClick)

    override fun createBinding(): FragmentAudioFolderBinding {
        return  FragmentAudioFolderBinding.inflate(layoutInflater)
    }

    override fun initViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = playlistAdapter
    }

    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Returns early when the fragment is detached, because updateData calls
            // requireContext, which would throw.
            this@AudioFolderFragment.context ?: return
            CoroutineScope(Dispatchers.IO).launch {
                updateData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (context != null) {
            CoroutineScope(Dispatchers.IO).launch {
                updateData()
            }
        }
        // Registered here and unregistered in onPause, so the two stay paired. Because the
        // receiver is exported, a broadcast with this action from another app also triggers a
        // reload.
        context?.let {
            ContextCompat.registerReceiver(
                /* context = */ it,
                /* receiver = */ updateReceiver,
                /* filter = */ IntentFilter("UPDATE DOWNLOADED"),
                /* flags = */ ContextCompat.RECEIVER_EXPORTED
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Must mirror the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        context?.unregisterReceiver(updateReceiver)
    }

    private fun onPlayListClick(playlist: AudioPlaylist, position: Int) {
        val intent = Intent(requireContext(), AudioPlaylistActivity::class.java)
        intent.putExtra("KEY_TYPE", 0)
        // The folder comes from the first track's path, for example "/storage/Music/a.mp3" gives
        // "/storage/Music"; first() throws if the playlist is empty.
        intent.putExtra("KEY_NAME", File(playlist.listAudio.first().path).parent)
        startActivity(intent)
    }

    /**
     * Collects into a fresh listPlaylist through the consumer; this method neither returns the
     * list nor touches the adapter itself.
     */
    private suspend fun updateData() {
        val context: Context = requireContext()
        val listPlaylist = ArrayList<AudioPlaylist>()
        GetMediaLocal.loadAudioAsync(
            context, "", PlaylistGroupingConsumer(
                playlists = listPlaylist,
                callback = FolderDataUpdater(this, 0),
                kind = 0
            )
        )
    }

    /**
     * Hands the given list to the adapter, replacing its current content.
     */
    fun refreshPlaylists(newPlaylists: ArrayList<AudioPlaylist>) {
        playlistAdapter.updatePlaylists(newPlaylists)
    }
}
