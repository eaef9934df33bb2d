package com.dormevia.downloadvideobrowserfree.download.service

import app.callbacks.MultiCallback
import android.content.Context
import com.dormevia.downloadvideobrowserfree.database.DataBaseSource
import com.dormevia.downloadvideobrowserfree.download.DownloadItem
import com.dormevia.downloadvideobrowserfree.download.event.DownloadEvent
import com.dormevia.downloadvideobrowserfree.helper.SharedPreferencesHelper
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseEventHelper
import com.dormevia.downloadvideobrowserfree.helper.utils.MultiThreadJava
import com.dormevia.downloadvideobrowserfree.model.entity.VideoItem
import java.io.File
import org.greenrobot.eventbus.EventBus

class DatabaseInService(
    val context: Context,  private val databaseSource:DataBaseSource,
    private val firebaseEventHelper: FirebaseEventHelper,private val sharedPreferencesHelper: SharedPreferencesHelper
) {
    // Stores the finished download as a video entry and notifies listeners
    private suspend fun insertToDB(item: DownloadItem): Boolean{
        val video = VideoItem().apply {
            name = item.name
            fileName = item.fileName
            createdAt = System.currentTimeMillis()
            // Size is measured when the row is written; File.length() gives 0 if the file has
            // vanished meanwhile.
            size = File(item.filePath).length()
            thumbnail = item.thumbnail
            duration = item.duration
            url = item.url
            site = item.site
            type = item.type
            extension = item.extension
            pageUrl = item.pageUrl
            filePath = item.filePath
            complete()
        }
        databaseSource.appDatabase.videoDao().insertVideo(video)
        // Posted only after the insert returns, so subscribers reloading the list see the new row.
        EventBus.getDefault().post(DownloadEvent())
        firebaseEventHelper.logEvent("DOWNLOAD_SUCCESS")
        // If the DAO insert throws, the event and the success log are skipped.
        return true

    }

    fun insert(downloadItem: DownloadItem){
        val fileDownload = File(downloadItem.filePath)
        // A missing file skips the insert entirely, so no row, event or success log is produced.
        // Every posted updater that finds the item complete calls this: the item's own status
        // marks it recorded, so a download gives one row and one hand-off.
        if (fileDownload.exists() && downloadItem.fileStatus == 0L) {
            downloadItem.complete()
            MultiThreadJava.doAsyncInsertDatabase(
                { insertToDB(downloadItem) }, MultiCallback(3,downloadItem,this))
        }
    }
}
