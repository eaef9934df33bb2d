/*
 * Shows the user's audio playlists from the Room database and keeps them in step with the files on
 * disk. Each refresh reads a snapshot of the playlists and drops entries whose file is gone. It
 * saves each changed playlist back and passes the list to the adapter on the main thread. A
 * refresh runs on every resume and on each "UPDATE DOWNLOADED" broadcast received between onStart
 * and onStop. New playlists come from a naming dialog that refuses a title already in use.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.base.BaseFragment
import com.elbedex.videodownloadfree21.core.alertdialog.NewPlaylistAlertDialog
import com.elbedex.videodownloadfree21.core.myfile.playlist.adapter.AudioPlaylistAdapter
import com.elbedex.videodownloadfree21.data.local.AppRoomDB
import com.elbedex.videodownloadfree21.data.model.AudioPlaylist
import com.elbedex.videodownloadfree21.databinding.FragmentAudioPlaylistBinding
import com.elbedex.videodownloadfree21.utils.playlist.removeAudio
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioPlaylistFragment : BaseFragment<FragmentAudioPlaylistBinding>() {
    /**
     * Lazy so that requireContext is not called while the fragment is being constructed and is not
     * yet attached; the first access must come while it is attached.
     */
    private val appDatabase = lazy { AppRoomDB.getDatabase(requireContext()) }
    private val playlistAdapter = AudioPlaylistAdapter { playlist, _ ->
        val intent = Intent(requireContext(), AudioPlaylistActivity::class.java)
        // The favorites playlist is recognised only by its title matching the string resource; it
        // opens with KEY_TYPE 2 and no KEY_NAME, while every other playlist opens with type 1 and
        // its id.
        if (playlist.title == requireContext().getString(R.string.favorite_untranslatable)) {
            intent.putExtra("KEY_TYPE", 2)
        } else {
            intent.putExtra("KEY_TYPE", 1)
            intent.putExtra("KEY_NAME", playlist.id)
        }
        startActivity(intent)
    }

    override fun createBinding(): FragmentAudioPlaylistBinding {
        return FragmentAudioPlaylistBinding.inflate(layoutInflater)
    }

    private fun updateData() {
        // Returns early when the fragment is detached, because the lazy database needs
        // requireContext.
        if (context == null) return
        CoroutineScope(Dispatchers.IO).launch {
            val playlists = appDatabase.value.audioPlaylistDAO().getAudioPlaylistSnapshot()
            playlists.forEach { playlist ->
                val listAudio = playlist.listAudio
                // After a removal the next entry moves into the same index, so only advance when the file exists
                var i = 0
                while (i < listAudio.size) {
                    val audio = listAudio[i]
                    if (File(audio.path).exists()) {
                        i++
                    } else {
                        // Each missing file triggers its own save of the whole playlist, so a
                        // playlist with three missing files is written three times.
                        listAudio.removeAudio(audio)
                        appDatabase.value.audioPlaylistDAO().insertAudioPlaylist(playlist)
                    }
                }
                // Runs once per playlist, each time handing the adapter the full snapshot; it
                // switches to the main thread because the RecyclerView may only be touched there.
                withContext(Dispatchers.Main) {
                    playlistAdapter.updatePlaylists(playlists)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateData()
    }

    override fun initViews() {
    }

    override fun onStart() {
        super.onStart()
        context?.let {
            // Registration here and removal in onStop must stay paired, since unregistering a
            // receiver that was never registered throws IllegalArgumentException.
            ContextCompat.registerReceiver(
                it,
                updateReceiver,
                IntentFilter("UPDATE DOWNLOADED"),
                ContextCompat.RECEIVER_EXPORTED
            )
        }
    }

    override fun onStop() {
        super.onStop()
        context?.unregisterReceiver(updateReceiver)
    }

    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewPlaylist.adapter = playlistAdapter
        binding.layoutAddPlaylist.setOnClickListener { NewPlaylistAlertDialog(requireContext(), "", NewPlaylistListener()).show() }
    }

    inner class NewPlaylistListener : NewPlaylistAlertDialog.Listener {
        override fun onPlaylistNamed(dialog: NewPlaylistAlertDialog, newName: String) {
            CoroutineScope(Dispatchers.IO).launch {
                val playlist = AudioPlaylist(
                    System.currentTimeMillis(),
                    newName
                )
                val currentPlaylists =
                    appDatabase.value.audioPlaylistDAO().getAudioPlaylistSnapshot()
                // Titles are compared exactly, so case matters; on a match the toast is shown and
                // the coroutine returns before dismissing, so the dialog stays open.
                currentPlaylists.forEach {
                    if (it.title == newName) {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(context, R.string.this_playlist_already_exists, Toast.LENGTH_SHORT).show()
                        }
                        return@launch
                    }
                }
                appDatabase.value.audioPlaylistDAO().insertAudioPlaylist(playlist)
                // Called from the IO coroutine; it starts its own coroutine and does not wait for
                // the refresh to finish before the dialog closes.
                updateData()
                withContext(Dispatchers.Main) {
                    dialog.dismiss()
                }
            }
        }
    }
}
