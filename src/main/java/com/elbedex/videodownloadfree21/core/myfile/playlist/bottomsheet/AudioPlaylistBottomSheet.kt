/*
 * Lets the user add one audio item to a stored playlist or to a new one, with playlists kept in
 * the Room database. On each resume it reads a snapshot of all playlists on the IO dispatcher and
 * hands it to the adapter on the main thread. Tapping a row appends the audio unless that playlist
 * already holds it, writes the playlist back, then shows a toast and closes. The "new playlist"
 * row opens a naming dialog, and the nested listener builds, saves and reloads the playlists. The
 * no-argument constructor and the dismiss in onCreate keep a recreated sheet from working with an
 * empty audio.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.core.alertdialog.NewPlaylistAlertDialog
import com.elbedex.videodownloadfree21.core.myfile.audio.AudioListCallbacks
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity
import com.elbedex.videodownloadfree21.core.myfile.playlist.adapter.AudioPlaylistAdapter
import com.elbedex.videodownloadfree21.data.local.AppRoomDB
import com.elbedex.videodownloadfree21.data.model.AudioPlaylist
import com.elbedex.videodownloadfree21.databinding.FragmentAudioPlaylistBinding
import com.elbedex.videodownloadfree21.utils.playlist.containsAudio
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The name the "new playlist" button of the sheet starts the dialog with. */
typealias AudioPlaylistNameListener = AudioPlaylistBottomSheet.NewPlaylistListener

class AudioPlaylistBottomSheet(private val audioLocal: AudioEntity, listener: AudioListCallbacks?) : BottomSheetDialogFragment() {

    private val listener: Listener? = listener

    /** The form the system makes the sheet again with; the audio it was opened for is not kept. */
    constructor() : this(AudioEntity(), null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again after its screen was, with no audio: it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Inflated lazily on first use in onCreateView, so the same binding instance is returned if
     * the view is created again.
     */
    private val binding: FragmentAudioPlaylistBinding by lazy { FragmentAudioPlaylistBinding.inflate(layoutInflater) }
    private val database: AppRoomDB by lazy { AppRoomDB.getDatabase(requireContext()) }
    /**
     * Built with the fragment; the click lambda passes both the tapped playlist and its adapter
     * position on to onPlaylistClick.
     */
    private val adapter: AudioPlaylistAdapter = AudioPlaylistAdapter { item, position ->
        onPlaylistClick(item, position)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before the base class builds the dialog, so the theme applies to the
        // dialog being returned.
        setStyle(STYLE_NORMAL, R.style.AlertDialogTheme)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume makes playlists created since the last load show up.
        updateData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerViewPlaylist.adapter = adapter

        binding.layoutAddPlaylist.setOnClickListener {
            NewPlaylistAlertDialog(requireContext(), "", NewPlaylistListener(this@AudioPlaylistBottomSheet)).show()
        }
    }

    private fun onPlaylistClick(item: AudioPlaylist, position: Int) {
        // When containsAudio reports the audio as already present, nothing is written; the user
        // only gets a toast and the sheet closes.
        if (item.listAudio.containsAudio(audioLocal)) {
            Toast.makeText(requireContext(), R.string.audio_already_exists, Toast.LENGTH_SHORT).show()
            dismiss()
        } else {
            // The application context is taken on the main thread so the later toast does not go
            // through the fragment.
            val appContext = requireContext().applicationContext
            CoroutineScope(Dispatchers.IO).launch {
                // The first row is handled apart from the others: tapping it sets isFavorite to
                // true on the audio before it is stored, and afterwards the listener is notified.
                if (position == 0) {
                    audioLocal.apply {
                        isFavorite = true
                    }
                }
                item.listAudio.add(audioLocal)
                // The whole playlist object, with its list now one item longer, is passed back to
                // insertAudioPlaylist.
                database.audioPlaylistDAO().apply {
                    insertAudioPlaylist(item)
                }

                withContext(Dispatchers.Main) {
                    Toast.makeText(appContext, R.string.audio_is_added_to_playlist, Toast.LENGTH_SHORT).show()
                    if (position == 0) {
                        listener?.onAudioAdded()
                    }
                    dismiss()
                }
            }
        }
    }

    private fun updateData() {
        CoroutineScope(Dispatchers.IO).launch {
            val list = database.audioPlaylistDAO().getAudioPlaylistSnapshot()
            withContext(Dispatchers.Main) {
                adapter.updatePlaylists(list)
            }
        }
    }

    class NewPlaylistListener(private val sheet: AudioPlaylistBottomSheet) : NewPlaylistAlertDialog.Listener {

        override fun onPlaylistNamed(dialog: NewPlaylistAlertDialog, newName: String) {
            // The current time in milliseconds is the first constructor argument, and the sheet's
            // audio is the playlist's only entry.
            val newPlaylist = AudioPlaylist(System.currentTimeMillis(), newName).apply {
                listAudio.add(sheet.audioLocal)
            }

            CoroutineScope(Dispatchers.IO).launch {
                sheet.database.audioPlaylistDAO().insertAudioPlaylist(newPlaylist)
                // updateData starts its own coroutine, so the reload is not awaited before the
                // dialog closes.
                sheet.updateData()
                withContext(Dispatchers.Main) {
                    dialog.dismiss()
                    Toast.makeText(sheet.requireContext(), R.string.audio_is_added_to_playlist, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Called only after the audio is added through the first row of the sheet.
     */
    interface Listener {
        fun onAudioAdded()
    }
}
