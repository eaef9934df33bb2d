/*
 * Shows the stored playlists in a list. updateData reads them on an IO coroutine, drops entries
 * whose files are gone from disk, writes each change back, then passes the list to the adapter on
 * the main thread. It reloads on resume and on any "UPDATE DOWNLOADED" broadcast received while
 * started. Tapping a playlist opens VideoPlaylistActivity, and the add row opens the naming dialog
 * handled by NewPlaylistNameListener.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.base.BaseFragment
import com.elbedex.videodownloadfree21.core.alertdialog.NewPlaylistAlertDialog
import com.elbedex.videodownloadfree21.core.myfile.playlist.adapter.VideoPlaylistAdapter
import com.elbedex.videodownloadfree21.data.local.AppRoomDB
import com.elbedex.videodownloadfree21.data.model.VideoPlaylist
import com.elbedex.videodownloadfree21.databinding.FragmentVideoPlaylistBinding
import com.elbedex.videodownloadfree21.utils.playlist.removeVideo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoPlaylistFragment : BaseFragment<FragmentVideoPlaylistBinding>() {
    /**
     * Lazy because requireContext throws before the fragment is attached; public so
     * NewPlaylistNameListener can reach the DAO.
     */
    val database: Lazy<AppRoomDB> = lazy { AppRoomDB.getInstance(requireContext()) }

    private val adapter = VideoPlaylistAdapter(::onPlaylistClick)

    override fun createBinding() = FragmentVideoPlaylistBinding.inflate(layoutInflater)

    override fun initViews() {}

    fun updateData() {
        // Returns while detached, since touching the database would run the lazy initializer and
        // requireContext would throw.
        context ?: return

        CoroutineScope(Dispatchers.IO).launch {
            val playlists = database.value.videoPlaylistDAO().getVideoPlaylistSnapshot()
            playlists.forEach { playlist ->
                // A removed entry shifts the list, so the index only advances past files that still exist
                var index = 0
                while (index < playlist.listVideo.size) {
                    val video = playlist.listVideo[index]
                    if (File(video.path).exists()) {
                        index++
                        continue
                    }
                    playlist.listVideo.removeVideo(video)
                    // Runs once per removed entry, so a playlist with three missing files is
                    // written three times.
                    database.value.videoPlaylistDAO().updateVideoPlaylist(playlist)
                }
                withContext(Dispatchers.Main) {
                    // Runs inside forEach, so the full list is handed over once per playlist, and
                    // never when no playlists are stored.
                    adapter.setPlaylists(playlists)
                }
            }
        }
    }

    private fun onPlaylistClick(playlist: VideoPlaylist, index: Int) {
        val intent = Intent(requireContext(), VideoPlaylistActivity::class.java)
        // The favorite playlist is opened by type, any other playlist by its id
        if (playlist.title == requireContext().getString(R.string.favorite_untranslatable)) {
            intent.putExtra("KEY_TYPE", 2)
        } else {
            intent.putExtra("KEY_TYPE", 1)
            intent.putExtra("KEY_NAME", playlist.id)
        }
        startActivity(intent)
    }

    private val updateBroadcast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateData()
        }
    }

    override fun onResume() {
        super.onResume()
        updateData()
    }

    override fun onStart() {
        super.onStart()
        context?.let {
            // Registered in onStart and unregistered in onStop, so broadcasts only trigger reloads
            // while the fragment is visible. Being exported, senders outside the app using this
            // action also trigger them.
            ContextCompat.registerReceiver(it,
                updateBroadcast,
                IntentFilter("UPDATE DOWNLOADED"),
                ContextCompat.RECEIVER_EXPORTED)
        }
    }

    override fun onStop() {
        super.onStop()
        context?.unregisterReceiver(updateBroadcast)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here before onResume, so the first updateData result has an adapter to land in.
        binding.recyclerViewPlaylist.adapter = adapter
        binding.layoutAddPlaylist.setOnClickListener {
            NewPlaylistAlertDialog(requireContext(), "", NewPlaylistNameListener(this)).show()
        }
    }
}
