/*
 * Shows a list of audio items and plays them through MusicPlayerRemote, with a sliding mini-player
 * at the bottom. The "KEY_TYPE" intent extra picks the source: a folder, a stored playlist or
 * favourites. getData starts a loader on an IO coroutine, and the loader passes its list to
 * setDataToAudioList, which sorts it by a saved preference and installs it on the main thread. On
 * Android 11 and later, deleting or renaming asks MediaStore for user consent, and the result
 * returns through deleteRequestLauncher or onActivityResult, which reads the pending* fields saved
 * before the request. Once the service binds, a MusicStateReceiver forwards player broadcasts to
 * onEventMusicChange, which updates the icons, the mini-player and the now-playing highlight.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.MediaStore
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.media3.extractor.text.ttml.a_2
import com.aldevik.logeventlib.LogEventLibs
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.base.BaseActivity
import com.elbedex.videodownloadfree21.core.alertdialog.RenameAlertDialog
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity
import com.elbedex.videodownloadfree21.core.myfile.entity.MediaObject
import com.elbedex.videodownloadfree21.core.myfile.playlist.adapter.AudioLocalAdapter
import com.elbedex.videodownloadfree21.core.myfile.playlist.bottomsheet.AudioPlaylistBottomSheet
import com.elbedex.videodownloadfree21.data.local.AppRoomDB
import com.elbedex.videodownloadfree21.data.model.AudioPlaylist
import com.elbedex.videodownloadfree21.databinding.ActivityAudioPlaylistBinding
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote
import com.elbedex.videodownloadfree21.service.music.MusicController
import com.elbedex.videodownloadfree21.service.music.MusicService
import com.elbedex.videodownloadfree21.service.music.OnEventMusicChange
import com.elbedex.videodownloadfree21.utils.FilenameUtils
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils
import com.elbedex.videodownloadfree21.utils.Utils
import com.elbedex.videodownloadfree21.utils.playlist.removeAudio
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Acts as the adapter's item listener, so every row action (play, delete, rename, details, add to
 * playlist) ends up in one of the overrides below.
 */
class AudioPlaylistActivity : BaseActivity<ActivityAudioPlaylistBinding>(),
    AudioLocalAdapter.ItemAudioLocalListener {
    /**
     * Registered as a property initializer because registerForActivityResult must run before the
     * activity is started. Only RESULT_OK reloads the list, posts "REFRESH_AUDIO" and logs the
     * event; if the user declines, nothing changes.
     */
    val deleteRequestLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            getData()
            EventBus.getDefault().post("REFRESH_AUDIO")
            val tmpBundle = Bundle()
            FirebaseEventUtils.logItemEvent(this, "USER_DELETE_AUDIO", tmpBundle)
        }
    }

    /**
     * Replaced by a new instance on every setDataToAudioList call; stays null until the first
     * load, and the ?. calls in markCurrentPlaying handle that.
     */
    var adapter: AudioLocalAdapter? = null
    @JvmField
    val audioList = ArrayList<AudioEntity>()
    /**
     * Makes sure the slide listener is added to the panel only once, even though setSlidingView
     * runs on every selection and every resume.
     */
    private var slidingViewInitialized = false
    /**
     * Returned by bindToService in onCreate and handed back to unbindFromService in onDestroy.
     */
    private var serviceToken: MusicPlayerRemote.ServiceToken? = null
    var musicStateReceiver: MusicStateReceiver? = null
    /**
     * Prevents a second registration if onServiceConnected fires again after a reconnect, and
     * tells onDestroy whether there is anything to unregister.
     */
    var receiverRegistered: Boolean = false
    var musicService: MusicService? = null

    /**
     * A receiver registered without a handler gets onReceive on the main thread, so these
     * callbacks can touch views directly.
     */
    val onEventMusicChange = object : OnEventMusicChange {
        override fun onMediaStoreChanged() {
        }

        override fun onPlayStateChanged() {
            binding.musicController.updatePlayPauseIcons()
            markCurrentPlaying()
        }

        override fun onShuffleModeChanged() {
            updateShuffleModeIcon()
        }

        override fun onRepeatModeChanged() {
            updateRepeatModeIcon()
        }

        override fun onQueueChanged() {
        }

        override fun onMetaChanged() {
            // Only a non-negative queue position moves the mini-player to the new track.
            val position = MusicPlayerRemote.getPosition()
            if (position >= 0) {
                binding.musicController.setSlidingView(position, 0)
            }
            binding.musicController.loadAds()
        }
    }

    /**
     * These three fields carry a rename across the consent request. The values -1 and null mean
     * nothing is waiting, and onActivityResult checks all three before renaming.
     */
    private var pendingMediaId: Long = -1L
    private var pendingFile: File? = null
    private var pendingIndex: Int = -1
    /**
     * Id of the row currently highlighted as playing; an empty string means no row is highlighted.
     */
    private var currentPlayingId = ""

    /**
     * Set only for type 1, from the "KEY_NAME" extra.
     */
    var playlistId: Long = 0L
    /**
     * Must be filled in by the playlist loader before onDelete runs for a non-folder type; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var audioPlaylist: AudioPlaylist
    lateinit var favouritePlaylist: AudioPlaylist

    private var currentPlaylist: AudioPlaylist? = null

    var needsRefresh = false

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun createBinding() = ActivityAudioPlaylistBinding.inflate(layoutInflater)

    val appDb by lazy { AppRoomDB.getDatabase(this) }

    /**
     * Is -1 when the extra is missing; getData has no branch for -1, so nothing loads in that
     * case.
     */
    val playlistType by lazy {
        intent.getIntExtra("KEY_TYPE", -1)
    }
    /**
     * This preferences file holds SORT_TYPE_KEY, which is read on every setDataToAudioList call.
     */
    val pre: SharedPreferences by lazy { getSharedPreferences(packageName, MODE_PRIVATE) }

    override fun initViews() = Unit

    /**
     * Runs on every onResume, so the list is rebuilt each time the screen comes back. Type 0 is a
     * folder, 1 a stored playlist and 2 favourites, and each type hides the toolbar menu items
     * that don't apply to it.
     */
    fun getData() {
        when (playlistType) {
            0 -> {
                binding.toolbarAudioPlaylist.menu.getItem(1).isVisible = false
                binding.toolbarAudioPlaylist.menu.getItem(2).isVisible = false
                binding.toolbarAudioPlaylist.menu.getItem(3).isVisible = false

                intent.getStringExtra("KEY_NAME")?.let {
                    // The title is the last path segment, for example "/storage/emulated/0/Music"
                    // becomes "Music".
                    binding.toolbarAudioPlaylist.title =
                        it.split("/").last()
                    CoroutineScope(Dispatchers.IO).launch {
                        loadAudioFolder(it)
                    }
                } ?: run {
                    // Without a name, "***" is used both as the title and as the folder argument.
                    binding.toolbarAudioPlaylist.title = "***"
                    CoroutineScope(Dispatchers.IO).launch {
                        loadAudioFolder("***")
                    }
                }
            }

            1 -> {
                playlistId = intent.getLongExtra("KEY_NAME", 0L)
                CoroutineScope(Dispatchers.IO).launch {
                    loadPlaylistData()
                }
            }

            2 -> {
                binding.toolbarAudioPlaylist.title = getString(R.string.favorite)
                binding.toolbarAudioPlaylist.menu.getItem(2).isVisible = false
                binding.toolbarAudioPlaylist.menu.getItem(3).isVisible = false

                CoroutineScope(Dispatchers.IO).launch {
                    loadFavouriteAudio()
                }
            }
        }
    }

    /**
     * Expects the audio to be removed from audioPlaylist.listAudio already (onDelete does this
     * first), then saves the playlist and redisplays its list.
     */
    private suspend fun deleteFromPlaylist() {
        appDb.audioPlaylistDAO().updateAudioPlaylist(audioPlaylist)
        setDataToAudioList(audioPlaylist.listAudio)
    }

    private suspend fun addToFavorites(audio: AudioEntity) {
        updateFavoriteInPlaylist(audio)
    }

    private suspend fun updateRenamedAudio(mediaId: String, oldPath: String) {
        renameFileAndUpdate(mediaId, oldPath)
    }

    /**
     * Meant to be called from a background coroutine. Sorting runs on the caller's dispatcher and
     * only the view updates switch to Main. With the default sort, titles "b", "a", "c" show as a,
     * b, c. For a missing file File.lastModified returns 0, so sorts 2 and 3 treat missing files
     * as the oldest.
     */
    suspend fun setDataToAudioList(audios: List<AudioEntity>) {
        withContext(Dispatchers.Main) {
            binding.progressBar.visibility = View.VISIBLE
        }
        // SORT_TYPE_KEY: 1 and 2 sort descending, 3 and the default ascending
        val sortType = pre.getInt("SORT_TYPE_KEY", 0)
        val sortedAudios = when (sortType) {
            1 -> audios.sortedByDescending { it.title }
            2 -> audios.sortedByDescending { File(it.path).lastModified() }
            3 -> audios.sortedBy { File(it.path).lastModified() }
            else -> audios.sortedBy { it.title }
        }
        // The adapter receives this activity as its item listener and is attached to the
        // RecyclerView below.
        adapter = AudioLocalAdapter(this)
        withContext(Dispatchers.Main) {
            audioList.clear()
            audioList.addAll(sortedAudios)
            binding.progressBar.visibility = View.GONE
            binding.textCount.text = audios.size.toString()
            binding.recyclerViewAudio.adapter = adapter
            updateAudioListView(audios, sortedAudios.toMutableList())
        }
    }

    /**
     * Finds the position with indexOf, so it matches by AudioEntity equality, not by identity.
     */
    override fun onPlay(audio: AudioEntity) = onSelect(audio, audioList.indexOf(audio))

    /**
     * Passes only the path to Utils.scanMediaFile; nothing else is sent from here.
     */
    override fun onShare(audio: AudioEntity) {
        Utils.scanMediaFile(this, audio.path)
    }

    override fun onAddToPlaylist(audio: AudioEntity) {
        AudioPlaylistBottomSheet(audio, null).show(supportFragmentManager, "MyAppAudioPlaylistBottomSheet")
    }

    override fun onMoveToVault(audio: AudioEntity) {}

    /**
     * The dialog only displays the fields: the confirm button dismisses it and saves nothing. Any
     * exception, including a null title hitting the !!, is caught, and the dialog is not shown.
     */
    override fun onDetails(audio: AudioEntity) {
        try {
            val dialog = AlertDialog.Builder(this, R.style.AlertDialogTheme).create()
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_music_info, null)
            val edTitle = view.findViewById<TextView>(R.id.edt_music_info_title)!!
            val edArtist = view.findViewById<TextView>(R.id.edt_music_info_artist)!!
            val edAlbum = view.findViewById<TextView>(R.id.edt_music_info_album)!!
            val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm_save)!!
            // The title is cut at its first dot; a title without a dot is shown whole.
            val title = audio.title!!
            edTitle.setText(
                title.substringBefore(".")
            )
            edAlbum.setText(audio.getAlbumName(this))
            edArtist.setText(audio.getArtistName(this))
            tvConfirm.setOnClickListener {
                dialog.dismiss()
            }
            dialog.setView(view)
            dialog.show()
        } catch (e: Exception) {
            a_2.D(e)
        }
    }

    fun onFavorite(audio: AudioEntity) {
        CoroutineScope(Dispatchers.IO).launch {
            addToFavorites(audio)
        }
    }

    /**
     * For a folder (type 0) the file is removed from MediaStore by its id. Android 11 and later
     * needs user consent, and the result arrives in deleteRequestLauncher; older versions delete
     * at once and refresh right away. Other types only remove the entry from the playlist and keep
     * the file.
     */
    override fun onDelete(audio: AudioEntity) {
        if (playlistType == 0) {
            try {
                val resolver = contentResolver
                val deleteRequests = arrayListOf<Uri>()

                val uri = ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    audio.id.toLong()
                )
                deleteRequests.add(uri)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val pendingIntent = MediaStore.createDeleteRequest(resolver, deleteRequests)
                    deleteRequestLauncher.launch(
                        IntentSenderRequest.Builder(pendingIntent.intentSender).build()
                    )
                } else {
                    for (uri in deleteRequests) {
                        resolver.delete(uri, null, null)
                        getData()
                        EventBus.getDefault().post("REFRESH_AUDIO")
                        val tmpBundle = Bundle()
                        FirebaseEventUtils.logItemEvent(this, "USER_DELETE_AUDIO", tmpBundle)
                    }
                }
            } catch (e: Exception) {
                a_2.D(e)
            }
        } else {
            // The entry is removed on the main thread before the IO coroutine saves the playlist,
            // so the saved list already lacks it.
            audioPlaylist.listAudio.removeAudio(audio)
            CoroutineScope(Dispatchers.IO).launch {
                deleteFromPlaylist()
            }
        }
    }

    override fun onSelectionChanged() = Unit

    /**
     * The new name keeps the file in the same directory. On Android 11 and later, when the row is
     * found, the target is stored in the pending fields and write consent is requested with code
     * 301; onActivityResult then calls renameFile. Otherwise this path only reloads the list and
     * renames nothing.
     */
    override fun onRename(audio: AudioEntity) {
        val file = File(audio.path)
        RenameAlertDialog(this, file) { newName: String ->
            val newFile = File(file.parent, newName)
            val index = audioList.indexOfFirst { it.path == file.path }
            if (index != -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                pendingMediaId = audioList[index].id.toLong()
                pendingFile = newFile
                pendingIndex = index
                val uri = ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    pendingMediaId
                )
                val pendingIntent = MediaStore.createWriteRequest(contentResolver, listOf(uri))
                startIntentSenderForResult(pendingIntent.intentSender, 301, null, 0, 0, 0)
            } else {
                getData()
            }
        }.show()
    }

    fun onShowLocation(audio: AudioEntity) {
        Utils.showFileLocationDialog(this, audio.path)
    }

    /**
     * The queue holds only entries whose files exist, so the queue position can differ from the
     * list position. For example, with list [A (missing), B, C], tapping C at position 2 gives
     * queue [B, C] and queuePosition 1. The === check finds the tapped object even if another
     * entry is equal to it.
     */
    override fun onSelect(item: AudioEntity, position: Int) {
        if (audioList.size <= position) {
            Toast.makeText(this, getString(R.string.txt_error), Toast.LENGTH_SHORT).show()
            return
        }

        val availableAudios = audioList.filter { File(it.path).exists() }
        val selected = audioList[position]
        val queuePosition = availableAudios.indexOfFirst { it === selected }
        if (queuePosition < 0) {
            Toast.makeText(this, getString(R.string.txt_error), Toast.LENGTH_SHORT).show()
            return
        }

        // Shuffle is turned off before the queue opens, so playback follows the list order from
        // the chosen track.
        MusicPlayerRemote.service?.setShuffleMode(0)
        MusicPlayerRemote.openQueue(queuePosition, ArrayList(availableAudios))

        setSlidingView(queuePosition, 0)
        showRateAppIfNeeded()
    }

    /**
     * Converts a 60dp panel height to pixels; at density 2.0 that gives 120 px. A hidden panel is
     * brought back to collapsed, never expanded, and the close listener is set again on every
     * call.
     */
    private fun setSlidingView(position: Int, progress: Int) {
        val displayMetrics = resources.displayMetrics
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            60f,
            displayMetrics
        )
        binding.slidingLayout.panelHeight = height.toInt()
        binding.musicController.setSlidingView(position, progress)
        if (binding.slidingLayout.panelState == PanelState.HIDDEN) {
            binding.slidingLayout.panelState = PanelState.COLLAPSED
        }
        if (!slidingViewInitialized) {
            slidingViewInitialized = true

            binding.slidingLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
                override fun onPanelSlide(panel: View?, slideOffset: Float) = Unit

                override fun onPanelStateChanged(
                    panel: View?,
                    previousState: PanelState?,
                    newState: PanelState?
                ) = Unit
            })
        }
        binding.musicController.listener = MusicController.ITFMusicController { onMusicControllerClosed() }
    }

    /**
     * Uses the service's repeat mode as an index into the controller's icon array, falling back to
     * 0 when no service is bound.
     */
    private fun updateRepeatModeIcon() {
        val controller = binding.musicController
        controller.binding.repeatImage.setImageResource(
            controller.repeatIcons[MusicPlayerRemote.service?.repeatMode ?: 0]
        )
    }

    private fun updateShuffleModeIcon() {
        val controller = binding.musicController
        controller.binding.shuffleImage.setImageResource(
            controller.shuffleIcons[MusicPlayerRemote.service?.shuffleMode ?: 0]
        )
    }

    /**
     * Works in two updates: the first sets is_pending to 1, the second writes the new display name
     * from FilenameUtils.getBaseName and clears the flag. The old path is read before the
     * coroutine starts, while index still points at the same row. If either update fails, a toast
     * is shown and the stored list is left unchanged.
     */
    private fun renameFile(mediaId: String, newFile: File, index: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
        try {
            val values = ContentValues()
            val uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaId)
            // Mark the entry pending while its display name is changed
            values.put("is_pending", 1)
            contentResolver.update(uri, values, null, null)
            values.clear()
            values.put("_display_name", FilenameUtils.getBaseName(newFile))
            values.put("is_pending", 0)
            contentResolver.update(uri, values, null, null)
            val oldPath = audioList[index].path
            CoroutineScope(Dispatchers.IO).launch {
                updateRenamedAudio(mediaId, oldPath)
            }
        } catch (e: Exception) {
            a_2.D(e)
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Code 301 finishes a rename that was waiting for consent. Code 302 only marks that other
     * screens need refreshing, and onBackPressed acts on that flag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && requestCode == 301) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && pendingMediaId != -1L && pendingFile != null && pendingIndex != -1) {
                renameFile(pendingMediaId.toString(), pendingFile!!, pendingIndex)
                return
            }
        }
        if (requestCode == 302 && resultCode == RESULT_OK) {
            needsRefresh = true
        }
    }

    override fun onBackPressed() {
        // Posts the refresh even when the back press only collapses the panel and does not leave
        // the screen.
        if (needsRefresh) EventBus.getDefault().post("REFRESH_AUDIO")

        if (binding.slidingLayout.panelState == PanelState.EXPANDED) {
            binding.slidingLayout.panelState = PanelState.COLLAPSED
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The receiver is registered only inside onServiceConnected, so no player broadcasts are
     * handled until the service binds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogEventLibs.trackActivityOpened("AudioPlaylistActivity")
        serviceToken = MusicPlayerRemote.bindToService(this, object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                musicService = MusicPlayerRemote.service
                if (!receiverRegistered) {
                    val receiver = MusicStateReceiver()
                    receiver.listener = onEventMusicChange
                    musicStateReceiver = receiver
                    val filter = IntentFilter().apply {
                        addAction("com.elbedex.videodownloadfree21.playstatechanged")
                        addAction("com.elbedex.videodownloadfree21.metachanged")
                        addAction("com.elbedex.videodownloadfree21.shufflemodechanged")
                        addAction("com.elbedex.videodownloadfree21.repeatmodechanged")
                        addAction("com.elbedex.videodownloadfree21.mediastorechanged")
                        addAction("com.elbedex.videodownloadfree21.queuechanged")
                    }
                    // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
                    ContextCompat.registerReceiver(
                        this@AudioPlaylistActivity,
                        receiver,
                        filter,
                        ContextCompat.RECEIVER_NOT_EXPORTED
                    )
                    receiverRegistered = true
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                musicService = null
            }
        })
        // If a service instance already exists, it is asked to rebroadcast the play state so the
        // icons and highlight catch up.
        MusicPlayerRemote.service?.let {
            it.notifyChange("com.elbedex.videodownloadfree21.playstatechanged")
            it.sendChangeInternal("com.elbedex.videodownloadfree21.playstatechanged")
        }

        binding.toolbarAudioPlaylist.setNavigationOnClickListener { finish() }
        binding.layoutPlayAll.setOnClickListener {
            if (audioList.isNotEmpty()) onSelect(audioList[0], 0)
        }
        binding.llShuffle.setOnClickListener {
            if (audioList.isNotEmpty()) {
                // Starts at a random row, but onSelect then sets shuffle mode to 0, so playback
                // continues in list order from that row.
                val position = audioList.indices.random()
                onSelect(audioList[position], position)
            }
        }
        binding.toolbarAudioPlaylist.setOnMenuItemClickListener(AudioPlaylistActionHandler(this))
    }

    /**
     * Clears the highlight on the previously playing row and then sets it on the row whose id
     * matches the current song. When no service is bound, it compares against
     * AudioEntity.EMPTY_SONG. Each changed row is redrawn with the entity as the payload.
     */
    fun markCurrentPlaying() {
        val nowPlayingTrack: MediaObject =
            MusicPlayerRemote.service?.getCurrentSong() ?: AudioEntity.EMPTY_SONG
        if (currentPlayingId.isNotBlank()) {

            for (i in 0 until audioList.size) {
                if (audioList[i].id == currentPlayingId) {
                    audioList[i].isCurrentPlaying = false
                    adapter?.notifyItemChanged(i, audioList[i])
                    break
                }
            }
        }

        for (i in 0 until audioList.size) {
            if (audioList[i].id == nowPlayingTrack.id) {
                audioList[i].isCurrentPlaying = true
                adapter?.notifyItemChanged(i, audioList[i])
                currentPlayingId = nowPlayingTrack.id
                return
            }
            currentPlayingId = ""
        }
    }

    /**
     * Exceptions are caught so destroy does not crash; if unbinding throws, the receiver is not
     * unregistered.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            MusicPlayerRemote.unbindFromService(serviceToken)
            if (receiverRegistered) {
                unregisterReceiver(musicStateReceiver)
                receiverRegistered = false
            }
        } catch (e: Exception) {
            a_2.D(e)
        }
    }

    /**
     * Reattaches the listener and restores the mini-player if something is queued. The progress is
     * passed in seconds: 95 500 ms becomes 95.
     */
    override fun onResume() {
        super.onResume()
        getData()
        try {
            if (musicStateReceiver != null) musicStateReceiver!!.listener = onEventMusicChange

            if (MusicPlayerRemote.getPosition() >= 0) {
                setSlidingView(MusicPlayerRemote.getPosition(), MusicPlayerRemote.getCurrentPosition() / 1000)
                binding.musicController.updatePlayPauseIcons()
            }
        } catch (e: Exception) {
            a_2.D(e)
        }
    }

    /**
     * Hides the panel and sets its height to 0; the next setSlidingView call restores the 60dp
     * height.
     */
    override fun onMusicControllerClosed() {
        binding.slidingLayout.panelState = PanelState.HIDDEN
        binding.slidingLayout.panelHeight = 0
    }

    /**
     * Maps each action to one listener method. The listener is set before registration, and the !!
     * would throw if a broadcast arrived without one. The last two actions are not in the
     * registered filter.
     */
    class MusicStateReceiver : BroadcastReceiver() {

        var listener: OnEventMusicChange? = null

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.elbedex.videodownloadfree21.playstatechanged" -> listener!!.onPlayStateChanged()
                "com.elbedex.videodownloadfree21.metachanged" -> listener!!.onMetaChanged()
                "com.elbedex.videodownloadfree21.shufflemodechanged" -> listener!!.onShuffleModeChanged()
                "com.elbedex.videodownloadfree21.repeatmodechanged" -> listener!!.onRepeatModeChanged()
                "com.elbedex.videodownloadfree21.mediastorechanged" -> listener!!.onMediaStoreChanged()
                "com.elbedex.videodownloadfree21.queuechanged" -> listener!!.onQueueChanged()
                "com.elbedex.videodownloadfree21.streamviawifi" -> {}
                "com.elbedex.videodownloadfree21.nointernet" -> {}
            }
        }
    }

}
