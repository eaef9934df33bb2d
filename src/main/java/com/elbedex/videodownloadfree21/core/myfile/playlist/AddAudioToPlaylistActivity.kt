/*
 * Lets the user pick device audio files to add to an existing audio playlist. On creation the
 * activity loads local audios asynchronously, and loadPlaylistAudios then fetches the playlist
 * named by the "id" extra and shows only audios it does not already hold, in a selection-mode
 * adapter. The toolbar menu toggles select-all, and onSelectionChanged keeps the title count, the
 * add button and the menu icon in step with the selection. The add button runs savePlaylist, which
 * needs audioPlaylist, so it only works after loadPlaylistAudios has assigned it.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.app.Activity
import android.os.Bundle
import com.aldevik.logeventlib.LogEventLibs
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.base.BaseActivity
import com.elbedex.videodownloadfree21.core.myfile.data.GetMediaLocal
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity
import com.elbedex.videodownloadfree21.core.myfile.playlist.adapter.AudioLocalAdapter
import com.elbedex.videodownloadfree21.data.local.AppRoomDB
import com.elbedex.videodownloadfree21.data.model.AudioPlaylist
import com.elbedex.videodownloadfree21.databinding.ActivityAddAudioToPlaylistBinding
import com.elbedex.videodownloadfree21.utils.playlist.containsAudio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddAudioToPlaylistActivity : BaseActivity<ActivityAddAudioToPlaylistBinding>(),
    AudioLocalAdapter.ItemAudioLocalListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * A missing "id" extra falls back to 0.
     */
    private val playlistId: Long by lazy { intent.getLongExtra("id", DEFAULT_VALUE.toLong()) }

    /**
     * Exposed as a plain public field; the adapter gets this activity as its listener.
     */
    @JvmField
    val audioAdapter = AudioLocalAdapter(this)

    override fun createBinding(): ActivityAddAudioToPlaylistBinding =
        ActivityAddAudioToPlaylistBinding.inflate(layoutInflater)

    private val database: AppRoomDB by lazy { AppRoomDB.getDatabase(this) }

    private lateinit var audioPlaylist: AudioPlaylist

    override fun initViews() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogEventLibs.trackActivityOpened("AddAudioToPlaylistActivity")
        // setup recycler
        with(binding.recyclerViewAudio) {
            audioAdapter.apply {
                isSelectMode = true
            }
            adapter = audioAdapter
        }

        // init toolbar
        binding.toolbarAddAudio.title =
            audioAdapter.selectedAudios.size.toString() + " " + getString(R.string.selected)

        // Each load result starts a coroutine on the main dispatcher that filters and displays the
        // list.
        GetMediaLocal.loadAudioAsync(this, "") {
            CoroutineScope(Dispatchers.Main).launch {
                loadPlaylistAudios(it as ArrayList<AudioEntity>)
            }
        }

        with(binding) {
            toolbarAddAudio.setNavigationOnClickListener {
                finish()
            }
            toolbarAddAudio.setOnMenuItemClickListener { item ->
                if (audioAdapter.audios.size == audioAdapter.selectedAudios.size) {
                    audioAdapter.selectedAudios.clear()
                    audioAdapter.notifyDataSetChanged()
                    item.setIcon(R.drawable.custom_checkbox_unchecked)
                } else {
                    audioAdapter.selectedAudios.clear()
                    audioAdapter.selectedAudios.addAll(audioAdapter.audios)
                    audioAdapter.notifyDataSetChanged()
                    item.setIcon(R.drawable.ic_check_black)
                }
                // This recomputes the title and add button, and sets the same menu icon again from
                // the counts.
                onSelectionChanged()
                true
            }
            textAdd.setOnClickListener {
                CoroutineScope(Dispatchers.Main).launch {
                    savePlaylist()
                }
            }
        }
    }

    override fun onPlay(entity: AudioEntity) = Unit

    override fun onShare(entity: AudioEntity) = Unit

    override fun onSelect(entity: AudioEntity, position: Int) = Unit

    override fun onSelectionChanged() {
        binding.toolbarAddAudio.title =
            audioAdapter.selectedAudios.size.toString() + " " + getString(R.string.selected)
        // The add button is only enabled with at least one selection, so an empty pick cannot be
        // saved from it.
        if (audioAdapter.selectedAudios.size > 0) {
            binding.textAdd.setBackgroundResource(R.drawable.custom_ll_locker)
            binding.textAdd.isEnabled = true
        } else {
            binding.textAdd.setBackgroundResource(R.drawable.bg_disable)
            binding.textAdd.isEnabled = false
        }
        // An empty list with nothing selected compares 0 == 0, so the checked icon shows.
        if (audioAdapter.audios.size == audioAdapter.selectedAudios.size) {
            binding.toolbarAddAudio.menu.getItem(0).setIcon(R.drawable.ic_check_black)
        } else {
            binding.toolbarAddAudio.menu.getItem(0).setIcon(R.drawable.custom_checkbox_unchecked)
        }
    }

    override fun onRename(entity: AudioEntity) = Unit

    override fun onDetails(entity: AudioEntity) = Unit

    override fun onDelete(entity: AudioEntity) = Unit

    override fun onMoveToVault(entity: AudioEntity) = Unit

    override fun onAddToPlaylist(entity: com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity) = Unit

    suspend fun loadPlaylistAudios(audio: ArrayList<AudioEntity>) {
        // The !! throws if no playlist has this id, including the fallback 0.
        audioPlaylist = database.audioPlaylistDAO().getAudioPlaylistById(playlistId)!!
        val filterAudios = ArrayList<AudioEntity>()
        // Audios that containsAudio finds in the playlist are dropped, so they cannot be added
        // twice.
        audio.forEach { item ->
            if (!audioPlaylist.listAudio.containsAudio(item)) {
                filterAudios.add(item)
            }
        }
        // The adapter's list is replaced and fully redrawn on the main thread.
        withContext(Dispatchers.Main) {
            audioAdapter.audios.clear()
            audioAdapter.audios.addAll(filterAudios)
            audioAdapter.notifyDataSetChanged()
        }
    }

    suspend fun savePlaylist() {
        // Selections are appended to the loaded playlist object, and the whole object is written
        // back through insertAudioPlaylist.
        audioPlaylist.listAudio.addAll(audioAdapter.selectedAudios)
        database.audioPlaylistDAO().insertAudioPlaylist(audioPlaylist)

        withContext(Dispatchers.Main) {
            // RESULT_OK tells the caller that the playlist was written.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
