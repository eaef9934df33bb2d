/*
 * Shows a list of local videos from one folder, one stored playlist or the favourites playlist,
 * and runs per-video actions such as play, delete, rename, trim, add to playlist and conversion.
 * getData chooses the source from the list type, loads it on an IO coroutine, and passes it to
 * setDataToVideoList, which sorts it and installs a new adapter on the main thread. Deletes and
 * renames on Android R and later need the user's consent, so they finish in result callbacks that
 * reload the list afterwards. A bound VideoToMp3Service and an EventBus subscription, which keeps
 * the playing-row highlight current, are held between onCreate/onStart and onDestroy.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.content.ComponentName
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.IntentSender
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.media3.extractor.text.ttml.a_2
import com.aldevik.logeventlib.LogEventLibs
import com.obnerex.player.event.UpdateCurrentPlayingVideoEvent
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.base.BaseActivity
import com.elbedex.videodownloadfree21.core.alertdialog.RenameAlertDialog
import com.elbedex.videodownloadfree21.core.bottomsheet.NewVideoToMp3BottomSheet
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity
import com.elbedex.videodownloadfree21.core.myfile.playlist.adapter.VideoLocalAdapter
import com.elbedex.videodownloadfree21.core.myfile.playlist.bottomsheet.VideoPlaylistBottomSheet
import com.elbedex.videodownloadfree21.core.trimmer.TrimmerActivity
import com.elbedex.videodownloadfree21.data.local.AppRoomDB
import com.elbedex.videodownloadfree21.data.model.VideoPlaylist
import com.elbedex.videodownloadfree21.databinding.ActivityVideoPlaylistBinding
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP
import com.elbedex.videodownloadfree21.service.videotomp3.VideoToMp3Service
import com.elbedex.videodownloadfree21.utils.FileUtils
import com.elbedex.videodownloadfree21.utils.FilenameUtils
import app.ads.tasks.ActionRunnable
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils
import com.elbedex.videodownloadfree21.utils.Utils
import com.elbedex.videodownloadfree21.utils.playlist.removeVideo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import android.content.Context
import android.database.Cursor
import com.elbedex.videodownloadfree21.core.alertdialog.NewPlaylistAlertDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VideoPlaylistActivity : BaseActivity<ActivityVideoPlaylistBinding>(),
    VideoLocalAdapter.ItemVideoLocalListener {

    companion object {
        const val DEFAULT_LIST_TYPE = 0
    }
    /**
     * Each lazy value comes from VideoPlaylistLazyProvider with a different index, 0 to 2, and is
     * only typed by the cast in its getter below.
     */
    private val listTypeLazy = lazy(VideoPlaylistLazyProvider(this, 0))
    private val appDbLazy = lazy(VideoPlaylistLazyProvider(this, 1))
    private val prefsLazy = lazy(VideoPlaylistLazyProvider(this, 2))

    /**
     * Registered as a field initializer, so it exists before the activity starts; onDelete uses it
     * for the delete-confirmation request on Android R and later.
     */
    private val deleteRequestLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), VideoPlaylistActionHandler(this))
    /**
     * Exposed as a plain field for Java callers. It is cleared and refilled only on the main
     * thread in setDataToVideoList, and the adapter and updateCurrentPlaying index into it.
     */
    @JvmField
    val videoList = ArrayList<VideoEntity>()
    /**
     * Replaced by a new instance on every list load, so notifications must go through this field
     * rather than a cached reference.
     */
    var adapter: VideoLocalAdapter? = null

    /**
     * Null until the service connection reports the binder, and set back to null on disconnect;
     * onDetails does nothing while it is null.
     */
    private var videoToMp3Service: VideoToMp3Service? = null

    /**
     * These three pending fields carry a rename from the dialog to onActivityResult; -1 means
     * unset, and the rename runs only when all three are set.
     */
    private var pendingRenameFile: File? = null
    private var pendingMediaId: Long = -1
    private var pendingRenamePosition: Int = -1
    lateinit var videoTrimmerLauncher: ActivityResultLauncher<Intent>
    /**
     * An empty value means no row is marked as playing.
     */
    private var currentPlayingPath: String = ""
    /**
     * Read from the intent only for list type 1, where "KEY_NAME" holds a long; in the folder view
     * the same key holds a path string.
     */
    var playlistId: Long = 0
    /**
     * Assigned only by the playlist and favourites loaders, so folder-view code must not read it
     * before one of those has run.
     */
    lateinit var videoPlaylist: VideoPlaylist
    lateinit var favouritePlaylist: VideoPlaylist
    private var originalPlaylist: VideoPlaylist? = null
    /**
     * Set when request 302 returns OK; onBackPressed then posts "REFRESH_VIDEOS" so other screens
     * reload.
     */
    var needsRefresh = false
    override fun createBinding(): ActivityVideoPlaylistBinding {
        return ActivityVideoPlaylistBinding.inflate(layoutInflater)
    }

    override fun initViews() {
    }

    override fun isNotMainActivity(): Boolean {
        return false
    }

    fun getAppDb(): AppRoomDB {
        return appDbLazy.value as AppRoomDB
    }

    fun getSharedPrefs(): SharedPreferences {
        return prefsLazy.value as SharedPreferences
    }

    /**
     * 0 is the folder view, 1 a stored playlist and 2 the favourites view, as getData dispatches
     * them.
     */
    fun getListType(): Int {
        return (listTypeLazy.value as Number).toInt()
    }

    /**
     * This is called from Dispatchers.IO. The list is sorted on that thread, while videoList, the
     * views and the new adapter are set on Main.
     */
    suspend fun setDataToVideoList(list: List<VideoEntity>) {
        // The count shows the size before sorting, which matches the sorted list because sorting
        // keeps every element.
        withContext(Dispatchers.Main) {
            binding.textCount.text = list.size.toString()
        }
        // 1 and 2 sort descending, 3 and the default sort ascending
        val sortType = getSharedPrefs().getInt("SORT_TYPE_KEY", 0)
        val sortedList = when (sortType) {
            1 -> list.sortedByDescending { it.title }
            2 -> list.sortedByDescending { File(it.path).lastModified() }
            3 -> list.sortedBy { File(it.path).lastModified() }
            else -> list.sortedBy { it.title }
        }
        withContext(Dispatchers.Main) {
            videoList.clear()
            videoList.addAll(sortedList)
            // A fresh adapter is built for every load instead of reusing the old one.
            adapter = VideoLocalAdapter(this@VideoPlaylistActivity)
            binding.progressBar.visibility = View.GONE
            binding.recyclerViewVideo.adapter = adapter
            // Gets both the loaded order and the sorted order.
            applyVideoList(list, sortedList)
        }
    }

    fun getData() {
        // Each branch hides the toolbar menu items that do not apply to that source and then loads
        // the data off the main thread.
        when (getListType()) {
            1 -> {
                playlistId = intent.getLongExtra("KEY_NAME",0)
                CoroutineScope(Dispatchers.IO).launch {
                    loadPlaylistData()
                }
            }

            2 -> {
                binding.toolbarVideoPlaylist.title = getString(R.string.favorite)
                binding.toolbarVideoPlaylist.menu.getItem(2).isVisible = false
                binding.toolbarVideoPlaylist.menu.getItem(3).isVisible = false

                CoroutineScope(Dispatchers.IO).launch {
                    loadAllFavorites()
                }
            }

            0 -> {
                binding.toolbarVideoPlaylist.menu.getItem(1).isVisible = false
                binding.toolbarVideoPlaylist.menu.getItem(2).isVisible = false
            binding.toolbarVideoPlaylist.menu.getItem(3).isVisible = false
                // With no extra, "***" is used, which matches no folder, so the list comes out
                // empty. The title is the last path segment, e.g. "/sdcard/Movies" gives "Movies".
                val folderName = intent.getStringExtra("KEY_NAME") ?: "***"
                binding.toolbarVideoPlaylist.title = folderName.split("/").lastOrNull()
                CoroutineScope(Dispatchers.IO).launch {
                    loadFolderVideos(folderName)
                }
            }
        }
    }

    fun onCut(entity: VideoEntity) {
        val intent = Intent(this, TrimmerActivity::class.java).apply {
            putExtra("VIDEO_PATH", entity.path)
        }
        // The result goes to the callback registered in onCreate.
        videoTrimmerLauncher.launch(intent)
    }

    override fun onAddToPlaylist(entity: VideoEntity) {
        var videoPlaylistBottomSheet =
            VideoPlaylistBottomSheet(
                entity,
                null
            )

        videoPlaylistBottomSheet.show(supportFragmentManager, "MyAppVideoPlaylistBottomSheet")
    }

    override fun onDelete(entity: VideoEntity) {

        // In the folder view the file itself is deleted through the media store; in the playlist
        // views only the playlist entry is removed.
        if (getListType() == 0) {
            try {
                val contentResolver: ContentResolver = contentResolver
                val uriList: MutableList<Uri> = ArrayList()
                val uri =
                    ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        entity.id.toLong()
                    )
                uriList.add(uri)

                // From R on, deleting another app's media needs user consent, so a system request
                // is launched and the rest of the work is left to the launcher's callback; the
                // early return skips the direct delete below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val pendingIntent = MediaStore.createDeleteRequest(contentResolver, uriList)
                    val request = IntentSenderRequest.Builder(
                        pendingIntent.intentSender
                    ).build()
                    deleteRequestLauncher.launch(request)
                    return
                }
                // Below R the row is deleted directly. The list is then reloaded, other screens
                // are told through the event and the broadcast, and the delete is logged.
                for (ur in uriList) {
                    contentResolver.delete(ur, null, null)
                    getData()

                    EventBus.getDefault().post("REFRESH_VIDEOS")

                    sendBroadcast(Intent("ACTION_UPDATE_DELETED_PLAYING_QUEUE"))

                    val context = this
                    FirebaseEventUtils.logItemEvent(context, "USER_DELETE_VIDEO", Bundle().apply {
                    })
                }

            } catch (e: Exception) {
                a_2.D(e)
            }
        } else {
            // Removes the video from the in-memory playlist first; the IO coroutine then stores
            // the changed playlist and shows the same list again.
            videoPlaylist.listVideo.removeVideo(entity)

            CoroutineScope(Dispatchers.IO).launch {
                getAppDb().videoPlaylistDAO().updateVideoPlaylist(videoPlaylist)
                setDataToVideoList(videoPlaylist.listVideo)
            }
        }

    }

    override fun onPlay(item: VideoEntity) {
        try {
            val context = this
            FirebaseEventUtils.logItemEvent(context, "USER_PLAY_VIDEO_OFFLINE", Bundle().apply {
                putString("path", item.path)
                putString("name", item.title)
            })

            // Playback and any picture-in-picture player are stopped before the new video starts.
            MusicPlayerRemote.restartPlayback()
            VideoPlayerPiP.instance?.finish()
            // The runnable runs on the main looper 200 ms later, after the calls above have
            // returned.
            Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(17, this, item), 200)
        } catch (e: Exception) {
            a_2.D(e)
        }
    }

    fun onFavorite(entity: VideoEntity) {
        CoroutineScope(Dispatchers.IO).launch {
            // The favorite flag is changed in the database only; the shown list is reloaded
            // only in the favourites view.
            persistFavorite(entity)
        }
    }

    override fun onSelectionChanged() {}

    /**
     * The rename dialog gives back the new name; the actual media-store update waits for request
     * 301's result in onActivityResult.
     */
    override fun onRename(entity: VideoEntity) {
        val file = File(entity.path)
        RenameAlertDialog(this, file) { newName: String ->
            val mediaId = entity.id.toLong()
            // From Android R the user must grant write access before the display name can change.
            val intentSender: IntentSender? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) MediaStore.createWriteRequest(
                contentResolver, listOf(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaId))
            ).intentSender else null
            // The new file keeps the old parent folder, so a rename never moves the file.
            pendingRenameFile = File(file.parent, newName)
            pendingMediaId = mediaId
            // Found by path; if no row matches, the position stays -1 and onActivityResult skips
            // the rename.
            pendingRenamePosition = videoList.indexOfFirst { video -> video.path == file.absolutePath }

            // Below R no sender exists, so nothing is launched and the pending values are only
            // stored.
            if (intentSender != null) {
                val intentSenderRequest =
                    IntentSenderRequest.Builder(intentSender).build()
                this@VideoPlaylistActivity
                    .startIntentSenderForResult(
                        intentSenderRequest.intentSender,
                        301,
                        null,
                        0,
                        0,
                        0
                    )
            }
        }.show()
    }

    override fun onLongClick(entity: VideoEntity) {
        Utils.showFileLocationDialog(this, entity.path)
    }

    /**
     * The duration string is parsed and queued with the path on the conversion service, and then
     * the conversion sheet is shown; without a bound service nothing happens.
     */
    override fun onDetails(entity: VideoEntity) {
        val videoDuration =
            FileUtils.parseTime(entity.videoDuration)

        val service = videoToMp3Service
        if (service != null) {
            service.enqueueConversion(videoDuration, entity.path)

            val bottomSheet =
                NewVideoToMp3BottomSheet(
                    this,
                    VideoPlaylistActionHandler(this)
                )
            bottomSheet.show()
        }
    }

    override fun onShare(entity: VideoEntity) {
        Utils.scanMediaFile(this, entity.path)
    }

    override fun onMoveToVault(entity: VideoEntity) {}

    override fun onCheck(video: VideoEntity) {}

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request 301 is the write-consent request from onRename. Below R this returns early, as
        // renameFile does.
        if (resultCode == RESULT_OK && requestCode == 301) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                return
            }
            val mediaId = pendingMediaId
            val file = pendingRenameFile
            val position = pendingRenamePosition
            if (mediaId != -1L && file != null && position != -1) {
                renameFile(file, mediaId, position)
            }
        }

        // Request 302 marks the list as changed and reloads it.
        if (requestCode == 302 && resultCode == RESULT_OK) {
            needsRefresh = true
            getData()
        }
    }

    /**
     * Works in two updates on the same media URI: first IS_PENDING is set to 1, then the display
     * name is written together with IS_PENDING 0.
     */
    private fun renameFile(file: File, mediaId: Long, position: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return
        }
        try {
            val contentValues = ContentValues()

            val base = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            val uri = Uri.withAppendedPath(base, mediaId.toString())

            contentValues.put(MediaStore.Video.Media.IS_PENDING, 1)
            contentResolver.update(uri, contentValues, null, null)

            // Cleared so the second update holds only the new name and the reset pending flag.
            contentValues.clear()
            contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, FilenameUtils.getBaseName(file))
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
            contentResolver.update(uri, contentValues, null, null)

            // The old path is read before any reload, because getData replaces videoList and
            // position would no longer match.
            val oldPath = videoList[position].path

            // The string overload runs on IO with the media id and old path, and then the list is
            // reloaded on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                renameFile(mediaId.toString(), oldPath)
                withContext(Dispatchers.Main) {
                    getData()
                }
            }
        } catch (e: Exception) {
            a_2.D(e)
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Posts the refresh only when request 302 succeeded during this visit.
     */
    override fun onBackPressed() {
        if (needsRefresh) {
            EventBus.getDefault().post("REFRESH_VIDEOS")
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate, so the launcher exists before the activity starts, as
        // the Activity Result API requires.
        videoTrimmerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            androidx.media3.extractor.ts.a_2(11) as ActivityResultCallback<ActivityResult>
        )
        super.onCreate(savedInstanceState)
        LogEventLibs.trackActivityOpened("VideoPlaylistActivity")

        try {
            val serviceIntent = Intent(this, VideoToMp3Service::class.java)
            // Starting the service as well as binding it keeps it running after unbindService in
            // onDestroy.
            startService(serviceIntent)
            bindService(serviceIntent, videoToMp3ServiceConnection, BIND_AUTO_CREATE)
        } catch (e: Exception) {
            a_2.D(e)
        }

        binding.toolbarVideoPlaylist.setNavigationOnClickListener(VideoPlaylistClickListener(this, 0))
        binding.layoutPlayAll.setOnClickListener(VideoPlaylistClickListener(this, 1))
        binding.toolbarVideoPlaylist.setOnMenuItemClickListener(VideoPlaylistActionHandler(this))
        getData()
    }

    override fun onDestroy() {
        try {
            // unbindService throws if the binding was never made, for example when bindService
            // failed above; the catch covers that.
            unbindService(videoToMp3ServiceConnection)
        } catch (e: Exception) {
            a_2.D(e)
        }
        // Registration happens in onStart and is only undone here, so events also arrive while the
        // activity is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateCurrentPlayingVideoEvent) {
        updateCurrentPlaying(event.videoPath)
    }

    /**
     * First clears the old highlight, then marks the row whose path matches. currentPlayingPath is
     * set to "" after each row that does not match and to the path on a match, so with no match it
     * ends empty. With an empty list it keeps its old value.
     */
    fun updateCurrentPlaying(path: String) {
        if (currentPlayingPath.isBlank().not()) {
            for ((index, video) in videoList.withIndex()) {
                if (video.path == currentPlayingPath) {
                    video.isCurrentPlaying = false
                    adapter?.notifyItemChanged(index, video)
                    break
                }
            }
        }

        for ((index, video) in videoList.withIndex()) {
            if (video.path == path) {
                video.isCurrentPlaying = true
                adapter?.notifyItemChanged(index, video)
                currentPlayingPath = path
                break
            }
            currentPlayingPath = ""
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times per instance; the check stops EventBus from throwing on a
        // second register.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    private val videoToMp3ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast assumes the binder comes from VideoToMp3Service; any other binder type
            // throws here.
            val binder = service as VideoToMp3Service.VideoToMp3Binder
            videoToMp3Service = binder.getService()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            videoToMp3Service = null
        }
    }

    private suspend fun loadPlaylistData() {
        // The first stored playlist is used as the favourites reference, so at least one playlist
        // must exist or the index throws.
        favouritePlaylist = getAppDb().videoPlaylistDAO().getAllVideoPlaylists()[0]
        // A playlistId with no match throws here.
        videoPlaylist = getAppDb().videoPlaylistDAO().getVideoPlaylistById(playlistId)!!
        withContext(Dispatchers.Main) {
            binding.toolbarVideoPlaylist.setTitle(videoPlaylist.title)
        }
        val playlist = videoPlaylist.listVideo


        // The flags are reset first, so values left from an earlier load do not remain. A video is
        // marked favourite if any favourite has the same path; return@forEach only moves on to the
        // next favourite.
        playlist.forEach { video ->
            video.isFavorite = false
            video.isCurrentPlaying = false
            favouritePlaylist.listVideo.forEach { favVideo ->
                if (favVideo.path == video.path) {
                    video.isFavorite = true
                    return@forEach
                }
            }
        }
        setDataToVideoList(playlist)
    }
    private suspend fun loadAllFavorites() {
        favouritePlaylist = getAppDb().videoPlaylistDAO().getAllVideoPlaylists()[0]
        videoPlaylist = getAppDb().videoPlaylistDAO().getAllVideoPlaylists()[0]
        // apply returns the same objects, so the stored playlist's entries themselves get these
        // flags.
        val favorites = videoPlaylist.listVideo.map { video ->
            video.apply { isFavorite = true; isCurrentPlaying = false }
        }
        setDataToVideoList(favorites)
    }

    private suspend fun loadFolderVideos(folderName: String) {
        favouritePlaylist = getAppDb().videoPlaylistDAO().getAllVideoPlaylists()[0]
        // Only videos whose parent directory equals folderName exactly are kept; a trailing slash
        // or a different path form matches nothing.
        val videoList = loadLocalVideos(this).filter { File(it.path).parent == folderName }
        videoList.forEach { video ->
            video.isFavorite = false
            video.isCurrentPlaying = false
            favouritePlaylist.listVideo.forEach { favVideo ->
                if (favVideo.path == video.path) {
                    video.isFavorite = true
                    return@forEach
                }
            }
        }
        setDataToVideoList(videoList)
    }

    // Reads every existing, non-empty video from the media store, newest first.
    private fun loadLocalVideos(context: Context): ArrayList<VideoEntity> {
        val videoList = ArrayList<VideoEntity>()
        try {
            val projection = arrayOf("_id", "date_added", "title", "_data", "_display_name", "duration", "_size")
            val selectionArgs = arrayOf("%%")
            val cursor: Cursor? = context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                "_display_name like ?",
                selectionArgs,
                "date_added DESC"
            )
            if (cursor != null) {
                // An empty result skips the loop and returns an empty list; column lookup throws
                // if a projected column is missing, and the catch below then returns whatever was
                // collected.
                if (cursor.moveToFirst()) {
                    val idColumn = cursor.getColumnIndexOrThrow("_id")
                    val nameColumn = cursor.getColumnIndexOrThrow("_display_name")
                    val durationColumn = cursor.getColumnIndexOrThrow("duration")
                    val dataColumn = cursor.getColumnIndexOrThrow("_data")
                    val dateColumn = cursor.getColumnIndexOrThrow("date_added")
                    val sizeColumn = cursor.getColumnIndexOrThrow("_size")
                    do {
                        val video = VideoEntity()
                        val path = cursor.getString(dataColumn)
                        val size = cursor.getLong(sizeColumn)
                        // Rows whose file is gone or whose size is 0 are skipped, so the media
                        // store and the disk can disagree without breaking the list.
                        if (File(path).exists() && size >= 1L) {
                            video.id = cursor.getString(idColumn)
                            video.title = cursor.getString(nameColumn)
                            video.path = path
                            video.imageThumb = ""
                            // date_added is in seconds, so it is multiplied by 1000 for Date; a
                            // value of 60 becomes 60000 ms.
                            video.videoDate = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                                .format(Date(cursor.getLong(dateColumn) * 1000L))
                            video.timeVideo = Utils.formatDuration(cursor.getLong(durationColumn))
                            video.videoSize = Utils.formatFileSize(size)
                            // timeModified keeps the raw seconds value, unlike videoDate.
                            video.timeModified = cursor.getLong(dateColumn)
                            video.fileSize = size
                            video.videoDuration = Utils.formatDuration(cursor.getLong(durationColumn))
                            videoList.add(video)
                        }
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return videoList
    }

    /**
     * Switches to the main thread itself, so coroutines on IO can call it directly.
     */
    suspend fun showAlreadyExistsToast() {
        withContext(Dispatchers.Main) {
            Toast.makeText(
                this@VideoPlaylistActivity,
                R.string.this_playlist_already_exists,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Called after videoPlaylist has a new title; the toolbar update and dismiss both run on the
     * main thread.
     */
    suspend fun updateTitleAndDismiss(newPlaylistAlertDialog: NewPlaylistAlertDialog) {
        withContext(Dispatchers.Main) {
            binding.toolbarVideoPlaylist.setTitle(videoPlaylist.title)
            newPlaylistAlertDialog.dismiss()
        }
    }
}
