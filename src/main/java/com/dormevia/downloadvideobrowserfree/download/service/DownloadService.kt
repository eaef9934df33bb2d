/*
 * Runs video downloads as a bound Android service, using OkDownload callbacks for plain files and
 * a PlaylistDownloader listener for m3u8 playlists. addTask builds a DownloadItem from a
 * VideoItem, starts the matching downloader, and appends the item and an ItemTimer at the same
 * index, so items and timers must stay aligned. Both listeners find their item by comparing its
 * filePath with the path they report. Progress callbacks restart that item's timer, store
 * currentLength, post a notification and refresh the in-progress list row. Completion callbacks
 * mark the item finished, tell the UI, request a media scan and remove the item together with its
 * timer.
 */
package com.dormevia.downloadvideobrowserfree.download.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Binder
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.download.DownloadItem
import com.dormevia.downloadvideobrowserfree.download.m3u8download.Utils.Utils
import com.dormevia.downloadvideobrowserfree.download.m3u8download.crypto.PlaylistDownloader
import com.dormevia.downloadvideobrowserfree.helper.SharedPreferencesHelper
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseExceptionUtils
import com.dormevia.downloadvideobrowserfree.model.entity.VideoItem
import com.dormevia.downloadvideobrowserfree.view.inprogress.ShowVideoController
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Locale
import org.json.JSONObject

/**
 * The Hilt-generated base class lets the service receive injected members; bound clients reach the
 * instance through MyBinder.
 */
@AndroidEntryPoint
class DownloadService : Hilt_DownloadService() {
    private val binder: IBinder = MyBinder()
    /**
     * Every task passed to addTask is appended here; nothing in this class removes entries.
     */
    private val tasks: ArrayList<DownloadTask> = arrayListOf()
    /**
     * Active downloads, kept parallel to timers: items[x] pairs with timers[x], so every add or
     * remove must be done on both lists together.
     */
    @JvmField
    var items: ArrayList<DownloadItem> = ArrayList()
    /**
     * The task most recently passed to addTask; addTask reads its URL when it builds a
     * PlaylistDownloader.
     */
    private var currentTask: DownloadTask? = null
    /**
     * The item that last reported progress from either listener; progress() reads its filePath
     * back through DownloadUtil.service to find the list row to refresh.
     */
    private var currentItem: DownloadItem? = null
    private lateinit var sharedPreferences: SharedPreferencesHelper
    @JvmField
    var inProgressCallback: ShowVideoController? = null

    /**
     * One ItemTimer per item, restarted on each progress callback, so an item that reports nothing
     * for five seconds gets paused and resumed.
     */
    @JvmField
    var timers: ArrayList<CountDownTimer?> = ArrayList()
    @JvmField
    var database: DatabaseInService? = null
    /**
     * Holds the builder from the latest showNotification call, whichever item it was for.
     */
    @JvmField
    var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Null until showNotification first runs, which is why onTaskRemoved and onDestroy check it
     * before cancelling.
     */
    @JvmField
    var notificationManager: NotificationManager? = null
    /**
     * Set false when a task or playlist starts and true when a plain download completes.
     */
    @JvmField
    var busy = false
    @JvmField
    var lastUpdateTime = 0L
    @JvmField
    var lastNotifyTime = 0L
    /**
     * Every client gets the same binder, so all of them share one service instance and one items
     * list.
     */
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * Only works for clients in the same process, which cast the IBinder and call getService.
     */
    inner class MyBinder : Binder() {
        fun getService(): DownloadService = this@DownloadService
    }

    /**
     * Receives OkDownload events for plain downloads. Each callback matches task.file.toString()
     * against items[x].filePath, so the path built in addTask must equal the file path of the task
     * created elsewhere.
     */
    private val downloadListener: DownloadListener4WithSpeed =
        object : DownloadListener4WithSpeed() {
            // A new start clears the completion flag that an earlier task may have set.
            override fun taskStart(task: DownloadTask) {
                busy = false
            }

            // Runs once the content length is known. For example, 1,500,000 bytes is stored in
            // totalLength, and contentSize becomes "1.5 MB" through humanReadableSize.
            override fun infoReady(
                task: DownloadTask, info: BreakpointInfo,
                fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel
            ) {
                for (x in items.indices) {
                    if (
                        task.file.toString() == items[x].filePath
                    ) {
                        items[x].totalLength = info.totalLength
                        items[x].contentSize = humanReadableSize(info.totalLength)
                        break
                    }
                }
            }

            // Called repeatedly while bytes arrive; currentOffset is the total number of bytes
            // written so far, not the size of this chunk.
            override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
                for (x in items.indices) {
                    if (
                        task.file.toString() == items[x].filePath
                    ) {
                        // Cancelling and then starting resets the countdown to five seconds, so
                        // ItemTimer fires only after five seconds pass with no progress at all.
                        timers[x]?.cancel()
                        timers[x]?.start()
                        currentItem = items[x]
                        currentItem!!.currentLength = currentOffset
                        // No progress notice is posted at the final offset; taskEnd posts the
                        // completed one.
                        if (currentOffset != items[x].totalLength) {
                            showNotification(
                                items[x],
                                items[x].totalLength,
                                currentOffset,
                                false
                            )
                        }
                        break
                    }
                }
                if (inProgressCallback != null) {
                    // If the service or currentItem is null, the path of a newly constructed
                    // DownloadItem is used instead, and that path matches a row only if some row
                    // has the same value.
                    var path = DownloadUtil.service?.currentItem?.filePath ?: DownloadItem().filePath
                    // If the fragment or its item list is null, the callback returns at this point
                    // and skips the network check below.
                    for (i in inProgressCallback?.inProgressFragment?.items?.indices ?: return) {
                        if (inProgressCallback?.inProgressFragment?.items!![i].filePath == path) {
                            // The Unit payload asks the adapter for a partial rebind of that one
                            // row rather than a full redraw.
                            inProgressCallback?.inProgressFragment?.adapter?.notifyItemChanged(i, Unit)
                            break
                        }
                    }
                }
                Utils.isNetworkAvailable(this@DownloadService)
            }

            override fun connectEnd(task: DownloadTask, index: Int, responseCode: Int, map: MutableMap<String, MutableList<String>>) {
            }

            override fun connectStart(task: DownloadTask, index: Int, map: MutableMap<String, MutableList<String>>) {
            }

            override fun progressBlock(task: DownloadTask, index: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {
            }

            override fun blockEnd(task: DownloadTask, index: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {
            }

            // Handles three cases. Online with an error, the item is paused and removed from the
            // in-progress view. Online with any other cause, an unpaused kind-0 item is finished.
            // Offline, every matching item is paused and removed from the view.
            override fun taskEnd(task: DownloadTask, cause: EndCause, e: Exception?, taskSpeed: SpeedCalculator) {
                if (Utils.isNetworkAvailable(this@DownloadService)) {
                    if (cause == EndCause.ERROR) {
                        for (i in items.indices) {
                            if (items[i].filePath == task.file.toString()) {
                                // The timer is cancelled in any case, but the item is marked
                                // paused only when a UI callback is attached; without one, the
                                // loop keeps scanning.
                                timers[i]?.cancel()
                                if (inProgressCallback != null) {
                                    items[i].isPaused = true
                                    inProgressCallback?.onDownloadRemoved(items[i])
                                    break
                                }
                            }
                        }
                    } else {
                        // Set before the search, so busy becomes true even when no item matches.
                        busy = true
                        for (i in items.indices) {
                            // Only kind-0 items are finished here. An item of another kind with
                            // the same path is left in place, and so is its timer.
                            if ((items[i].filePath == task.file.toString()) && (items[i].kind == 0)) {
                                timers[i]?.cancel()
                                // A task ended through pauseDownload has isPaused set, so it keeps
                                // its entry and its task, and resumeDownload can enqueue it again.
                                if (!items[i].isPaused) {
                                    try {
                                        val params = JSONObject()
                                        params.put("linkUrl", items[i].url)
                                        params.put("fileName", items[i].fileName)
                                        val file = File(items[i].filePath)
                                        if (file.exists()) {
                                            // Whole megabytes through integer division; for
                                            // example, 5,767,168 bytes gives "5 MB".
                                            val size = file.length() / 1024 / 1024
                                            params.put("fileSize", "$size MB")
                                        }
                                        params.put(
                                            "time",
                                            System.currentTimeMillis() - items[i].timeStart
                                        )
                                        // The in-progress notification with the item's ID is
                                        // cancelled first, and showNotification(100, 100) then
                                        // schedules a ProgressUpdater for the completed state.
                                        items[i].setIsFinish(1)
                                        val id = items[i].getID()
                                        if (notificationManager != null) {
                                            notificationManager!!.cancel(id)
                                        }
                                        if (Utils.isNetworkAvailable(this@DownloadService))
                                            inProgressCallback?.onDownloadSuccessAsVideo(items[i])

                                        showNotification(
                                            items[i],
                                            100,
                                            100,
                                            false
                                        )

                                        // The media scan is requested for the public Downloads
                                        // directory, not for the file itself.
                                        broadcastMediaScan(Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_DOWNLOADS))
                                        // The item and its timer are removed at the same index so
                                        // the two lists stay aligned, and return stops handling
                                        // once one match is finished.
                                        items.remove(items[i])
                                        timers.removeAt(i)
                                        return
                                    } catch (ex: Exception) {
                                        FirebaseExceptionUtils.recordException2(ex)
                                        return
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // With no network, the loop does not break, so every item with this path is
                    // paused and reported as removed.
                    for (i in items.indices) {
                        if (items[i].filePath == task.file.toString()) {
                            items[i].isPaused = true
                            inProgressCallback?.onDownloadRemoved(items[i])
                        }
                    }
                }
            }

        }
    /**
     * Receives PlaylistDownloader events for m3u8 items. Progress arrives as a percentage, which
     * is why addTask and resumeDownload set totalLength to 100. Items are matched by filePath
     * against the name or url argument.
     */
    private val playlistListener: PlaylistDownloader.DownloadListener = object : PlaylistDownloader.DownloadListener {

        // The downloader has moved its output to a new path. Pointing filePath there lets later
        // callbacks match the item and lets onComplete's ".ts" check send it through the FFmpeg
        // remux.
        override fun onFileRenamed(oldFileName: String?, newFileName: String) {
            for (x in items.indices) {
                if (oldFileName == items[x].filePath) {
                    items[x].extension = "ts"
                    items[x].filePath = newFileName
                }
            }
        }

        // A playlist start clears busy in the same way taskStart does for plain downloads.
        override fun onStart() {
            busy = false
        }

        // Scans items for the reported path. x advances only on a mismatch, and any matched item
        // ends the loop with a break.
        override fun onProgress(progress: Int, name: String?) {
            var x = 0
            while (x < items.size) {
                // When offline, the item matching the name is marked paused and removed from the
                // in-progress view.
                if (!Utils.isNetworkAvailable(this@DownloadService)) {
                    if (name == items[x].filePath) {
                        items[x].isPaused = true
                        inProgressCallback?.onDownloadRemoved(items[x])
                        break
                    }
                    x++
                    continue
                }
                if (name != items[x].filePath) {
                    x++
                    continue
                }
                // An item already marked with an error only gets an error-styled notification; its
                // currentLength is not updated and its timer is not restarted.
                if (!items[x].isError) {
                    currentItem = items[x]
                    currentItem!!.currentLength = progress.toLong()
                    // At 100 the progress notice is skipped, because onComplete handles the
                    // finished state.
                    if (progress != 100) {
                        showNotification(
                            items[x],
                            100,
                            progress.toLong(),
                            false
                        )
                    }
                    if (inProgressCallback != null) {
                        // As in progress(), a null fragment or item list returns from the callback
                        // at this point.
                        for (i in inProgressCallback?.inProgressFragment?.items?.indices ?: return) {
                            if (inProgressCallback?.inProgressFragment?.items!![i].filePath == name) {
                                inProgressCallback?.inProgressFragment?.adapter?.notifyItemChanged(i, Unit)
                                break
                            }
                        }
                    }
                } else if (progress != 100) {
                    showNotification(items[x], 100, progress.toLong(), true)
                    break
                }
                break
            }
        }

        // The url argument is compared with filePath, so the downloader reports the output path
        // here. Only when a UI callback is attached is the item marked as an error and removed
        // from the view.
        override fun onError(url: String?) {
            for (x in items.indices) {
                if (url == items[x].filePath) {
                    if (inProgressCallback != null) {
                        items[x].markError()
                        inProgressCallback?.onDownloadRemoved(items[x])
                        break
                    }
                }
            }
        }
        // When online, each unpaused item with this path is marked finished. A ".ts" file is first
        // remuxed by FFmpeg into downloadLocation/fileName, and this method then runs again with
        // the new path. Other files post the completed notice, notify the UI and are removed along
        // with their timer. When offline, matching items are only paused.
        override fun onComplete(name: String?) {
            if (Utils.isNetworkAvailable(this@DownloadService)) {
                var i = 0
                while (i < items.size) {
                    if (items[i].filePath == name && !items[i].isPaused) {
                        items[i].setIsFinish(1)
                        if (items[i].filePath.contains(".ts")) {
                            val item = items[i]
                            try {
                                val outputFile: File
                                // For example, with filePath "/d/a.ts", location "/d" and fileName
                                // "a.mp4", the command is: -i "/d/a.ts" -c copy -bsf:a
                                // aac_adtstoasc "/d/a.mp4". The streams are copied without
                                // re-encoding, and the ADTS AAC audio is converted for the MP4
                                // container.
                                val complexCommand = "-i \"" +
                                        item.filePath +
                                        "\" -c copy -bsf:a aac_adtstoasc \"" +
                                        sharedPreferences.getDownloadLocation() +"/"+
                                        item.fileName+"\""
                                outputFile = File(sharedPreferences.getDownloadLocation()+"/"+item.fileName)
                                // FFmpeg asks before overwriting an output file when -y is absent,
                                // so any existing target is deleted first.
                                if(outputFile.exists()){
                                    outputFile.delete()
                                }
                                // Splitting the command into an array of strings
                                val commandArray = complexCommand.split(" ").toTypedArray()
                                if (commandArray.isNotEmpty()) {
                                    // executeAsync runs FFmpeg on a background thread, and its
                                    // completion callback also arrives off the main thread. If the
                                    // session does not succeed, nothing further happens and the
                                    // item stays finished but still listed.
                                    FFmpegKit.executeAsync(
                                        commandArray.joinToString(" ")
                                    ) { session ->
                                        if (ReturnCode.isSuccess(session.returnCode)) {
                                            // item.filePath still points at the .ts source at this
                                            // point, so that is the path sent for scanning.
                                            broadcastMediaScan(
                                                File(item.filePath)
                                            )
                                            // the remuxed file ends as a plain download ends
                                            Handler(Looper.getMainLooper()).post {
                                                // The item is still in items, finished and unpaused,
                                                // so the second onComplete pass matches the new path
                                                // and takes the non-.ts branch, as long as fileName
                                                // does not contain ".ts".
                                                item.filePath = outputFile.path
                                                onComplete(item.filePath)
                                            }
                                        }
                                    }
                                }
                            } catch (ex: Exception) {
                                FirebaseExceptionUtils.recordException2(ex)
                            }
                        } else {
                            try {
                                val params = JSONObject()
                                params.put("linkUrl", items[i].url)
                                params.put("fileName", items[i].fileName)
                                val file = File(items[i].filePath)
                                if (file.exists()) {
                                    val size = file.length() / 1024 / 1024
                                    params.put("fileSize", "$size MB")
                                }
                                params.put(
                                    "time",
                                    System.currentTimeMillis() - items[i].timeStart
                                )
                                // total and current are both 100, so ProgressUpdater receives a
                                // full progress bar for this item.
                                showNotification(
                                    items[i],
                                    100,
                                    100,
                                    false
                                )
                                if (inProgressCallback != null)
                                    inProgressCallback?.onDownloadSuccessAsVideo(items[i])
                                // The item and its timer are removed at index i together, so the
                                // two lists stay aligned.
                                items.remove(items[i])
                                timers.removeAt(i)
                                busy = true
                                val path =
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                // The scan request covers the public Downloads directory, as in
                                // taskEnd.
                                broadcastMediaScan(path)
                            } catch (ex: Exception) {
                                FirebaseExceptionUtils.recordException2(ex)
                            }
                        }
                    }
                    i++
                }
            } else {
                // Offline completions are only marked paused; they are not removed from the view
                // here.
                for (i in items.indices) {
                    if (items[i].filePath == name) {
                        items[i].isPaused = true
                    }
                }
            }
        }
    }

    // Formats a byte count with a decimal unit prefix, e.g. "1.5 MB"
    private fun humanReadableSize(bytes: Long): String {
        if (bytes < 1000) {
            return "$bytes B"
        }
        val unit = 1000.0
        // exp is the whole number of powers of 1000 in bytes. For example, 2,500,000 gives log1000
        // ≈ 2.13, so exp = 2, the prefix is "M", and the result is "2.5 MB".
        val exp = (Math.log(bytes.toDouble()) / Math.log(unit)).toInt()
        // exp is at least 1 here, because values below 1000 returned earlier.
        val prefix = "kMGTPE"[exp - 1].toString()
        return String.format(Locale.ENGLISH, "%.1f %sB", bytes / Math.pow(unit, exp.toDouble()), prefix)
    }

    /**
     * Asks the media scanner to index the given path. If the first broadcast throws, the same
     * intent is sent once more, and a second exception goes to the caller.
     */
    private fun broadcastMediaScan(file: File) {
        try {
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        } catch (ignored: java.lang.Exception) {
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        }
    }

    /**
     * sharedPreferences is lateinit, so addTask, resumeDownload or onComplete would throw if they
     * ran before this point.
     */
    override fun onCreate() {
        sharedPreferences = SharedPreferencesHelper(this)
        super.onCreate()
    }

    /**
     * After the process is killed, the system recreates the service with a null intent, which is
     * ignored here; items and timers start empty after that.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    /**
     * Items are found by equality through contains and indexOf. Playlists are stopped with
     * cancelAndDelete on the item's path, and plain downloads have their OkDownload task
     * cancelled. Items that are already paused are left alone, and exceptions are recorded instead
     * of thrown.
     */
    fun pauseDownload(item: DownloadItem) {
        try {
            if (items.contains(item)) {
                val index = items.indexOf(item)
                if (!items[index].isPaused) {
                    items[index].isPaused = true
                    if (items[index].kind == 1) {
                        items[index].playlistDownloader!!.cancelAndDelete(item.filePath)
                    } else {
                        items[index].downloadTask?.cancel()
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseExceptionUtils.recordException2(e)
        }

    }

    /**
     * Only a paused item is resumed. A plain item enqueues its existing task again with the same
     * listener. A playlist item either gets a new downloader that reloads the playlist, or reuses
     * its downloader and restarts segment download with the stored key.
     */
    fun resumeDownload(item: DownloadItem) {
        if (items.contains(item)) {
            val index = items.indexOf(item)
            if (items[index].isPaused) {
                items[index].isPaused = false
                if (items[index].kind != 1) {
                    // Every item that is not kind 1 must carry a downloadTask, or this line
                    // throws.
                    items[index].downloadTask!!.enqueue(downloadListener)
                } else {
                    if (items[index].playlistDownloader == null) {
                        try {

                            // totalLength is reset to 100 because playlist progress is reported as
                            // a percentage.
                            items[index].playlistDownloader = PlaylistDownloader(items[index].url,playlistListener)
                            items[index].totalLength = 100
                            // "/" is inserted when downloadLocation lacks a trailing one, as when
                            // the download started.
                            if (sharedPreferences.getDownloadLocation().endsWith("/")) {
                                items[index].playlistDownloader!!.loadPlaylist(
                                    sharedPreferences.getDownloadLocation() +
                                            items[index].fileName
                                )
                            } else {
                                items[index].playlistDownloader!!.loadPlaylist(
                                    sharedPreferences.getDownloadLocation() + "/"
                                            + items[index].fileName
                                )
                            }
                        } catch (e: Exception) {
                            FirebaseExceptionUtils.recordException2(e)
                        }
                    } else {
                        val downloader = items[index].playlistDownloader
                        // The output name is restored to the item's current path, which
                        // onFileRenamed may have changed, and the cancelled flag is cleared before
                        // segments download again.
                        downloader!!.setOutputName(item.filePath)
                        downloader.setCancelled(false)
                        val filePath = item.filePath
                        if (filePath != null) {
                            try {
                                downloader.downloadSegments(filePath, downloader.keyHex)
                            } catch (e: Exception) {
                                FirebaseExceptionUtils.recordException2(e)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The downloader is chosen by whether the URL contains "m3u8", while pauseDownload and
     * resumeDownload choose by kind == 1. The VideoItem's kind must therefore agree with the URL
     * for pause and resume to drive the right downloader.
     */
    fun addTask(item: VideoItem, newTask: DownloadTask) {
        val url = newTask.url
        tasks.add(newTask)
        currentTask = newTask
        val item2 = DownloadItem()
        item2.fileName = item.fileName
        item2.title = item.title
        item2.thumbnail = item.thumbnail
        item2.category = item.category
        item2.size = item.size
        item2.extension = item.extension
        item2.downloadTask = newTask
        // A "/" is added when the location lacks one. For example, "/sdcard/Download" and
        // "clip.mp4" give "/sdcard/Download/clip.mp4", which must equal newTask.file for the
        // listener to match.
        item2.filePath =
            "${sharedPreferences.getDownloadLocation().let { if (!it.endsWith("/")) "$it/" else it }}${item.fileName}"
        item2.url = url
        // The task ID doubles as the notification ID, so later notices for this item replace
        // earlier ones.
        item2.setID(newTask.id)
        item2.setIsFinish(0)
        item2.isPaused = false
        item2.currentLength = 0
        item2.timeStart = System.currentTimeMillis()
        item2.kind = item.kind
        if (url.contains("m3u8")) {
            try {
                item2.playlistDownloader = PlaylistDownloader(currentTask!!.url,playlistListener)
                item2.totalLength = 100
                if (sharedPreferences.getDownloadLocation().endsWith("/")) {
                    item2.playlistDownloader!!.loadPlaylist(sharedPreferences.getDownloadLocation() + item.fileName)
                } else {
                    item2.playlistDownloader!!.loadPlaylist(sharedPreferences.getDownloadLocation() + "/" + item.fileName)
                }
            } catch (e: Exception) {
                FirebaseExceptionUtils.recordException2(e)
            }
        } else {
            // Only non-playlist URLs are enqueued with OkDownload; playlist items keep the task
            // only for its URL and ID.
            currentTask!!.enqueue(downloadListener)
        }
        // The item and its timer are appended one after the other, so they share an index. The
        // timer is not started here; the first progress callback starts it.
        items.add(item2)
        val timer = ItemTimer(this, item2)
        timers.add(timer)
        // A sticky broadcast keeps this intent so receivers registered later still get the latest
        // list-change signal.
        sendStickyBroadcast(Intent("TASKCHANNGE"))
    }

    /**
     * Each URL gets its own low-importance channel, named after the file path and created only if
     * it is missing. Error notices are posted at once. Progress notices are drawn one second later
     * by a ProgressUpdater, using the values passed in this call.
     */
    private fun showNotification(
        item: DownloadItem,
        total: Long,
        current: Long,
        isError: Boolean
    ) {
        if (isError) {
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val NOTIFICATION_CHANNEL_ID = item.url
            val channelName = item.filePath
            val notificationChannel =
                NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    channelName,
                    NotificationManager.IMPORTANCE_LOW
                )
            notificationChannel.lightColor = Color.BLUE
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            // A channel that already exists is reused, so repeated calls for the same URL do not
            // recreate it.
            if (notificationManager!!.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
                notificationManager!!.createNotificationChannel(notificationChannel)
            }
            val notificationBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            notificationBuilder.setContentTitle(item.fileName)
            notificationBuilder.setContentText(getString(R.string.error))
            notificationBuilder.setOngoing(false)
            notificationBuilder.setSmallIcon(R.drawable.ic_downloading)
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW)
            this.notificationBuilder = notificationBuilder
            // total and current are converted to Int for the progress bar.
            notificationBuilder.setProgress(total.toInt(), current.toInt(), false)
            notificationManager!!.notify(item.getID(), notificationBuilder.build())
        } else {
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val NOTIFICATION_CHANNEL_ID = item.url
            val channelName = item.filePath
            val notificationChannel =
                NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    channelName,
                    NotificationManager.IMPORTANCE_LOW
                )
            notificationChannel.lightColor = Color.BLUE
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            if (notificationManager!!.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
                notificationManager!!.createNotificationChannel(notificationChannel)
            }
            val notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            notificationBuilder.setContentTitle(item.fileName)
            notificationBuilder.setContentText(getString(R.string.downloading))
            notificationBuilder.setOngoing(false)
            notificationBuilder.setSmallIcon(R.drawable.ic_downloading)
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW)
            this.notificationBuilder = notificationBuilder
            // Each call schedules its own ProgressUpdater on the main thread, so frequent progress
            // callbacks schedule one runnable per callback.
            val handler = Handler(Looper.getMainLooper())

            // The updater draws the progress; once the download is complete (busy) it posts the
            // success notice and records the download.
            handler.postDelayed(ProgressUpdater(this, current, total, item, 0), 1000)
        }
    }
    /**
     * When the app's task is swiped away, every notification from this app is cleared, but only if
     * showNotification ran at least once.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        if (notificationManager!=null){
            notificationManager!!.cancelAll()
        }

    }
    /**
     * If no manager was fetched yet, one is obtained here so that notifications are cleared before
     * the service is destroyed.
     */
    override fun onDestroy() {
        if (notificationManager!=null){
            notificationManager!!.cancelAll()
        }else{
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        }
        super.onDestroy()
    }

    companion object {
        const val STATE_IDLE = 0
    }
}
