package com.dormevia.downloadvideobrowserfree.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A video found on a page, then downloaded and stored as a Video row. The browser and the
 * downloads read the stored columns under shorter names (name, url, size, ...), which stand for
 * the same values. Gson carries it between the browser and the download sheet.
 */
@Entity(tableName = "Video")
open class VideoItem(videoName: String = "", selectType: Int = 0, m3u8Type: Int = 0, size: Long = 0L) {
    @PrimaryKey(autoGenerate = true) var id: Long = 0
    @ColumnInfo(name = "file_title") var fileTitle: String = videoName
    @ColumnInfo(name = "file_source") var fileSource: String = ""
    @ColumnInfo(name = "thumbnail_url") var thumbnailUrl: String = ""
    @ColumnInfo(name = "download_date") var downloadDate: Long = 0
    @ColumnInfo(name = "file_size") var fileSize: Long = size
    @ColumnInfo(name = "file_duration") var fileDuration: String = ""
    @ColumnInfo(name = "file_type") var fileType: Long = selectType.toLong()
    @ColumnInfo(name = "video_quality") var videoQuality: String = ""
    @ColumnInfo(name = "_video_url") var videoUrl: String = ""
    var isM3u8File: Long = m3u8Type.toLong()
    @ColumnInfo(name = "file_extension") var fileExtension: String = ""
    @ColumnInfo(name = "file_link") var fileLink: String = ""
    @ColumnInfo(name = "file_local_path") var fileLocalPath: String = ""
    @ColumnInfo(name = "file_status") var fileStatus: Long = 0
    @ColumnInfo(name = "lock_date") var lockDate: Long = 0

    var name: String get() = fileTitle; set(value) { fileTitle = value }
    var site: String get() = fileSource; set(value) { fileSource = value }
    var thumbnail: String get() = thumbnailUrl; set(value) { thumbnailUrl = value }
    var createdAt: Long get() = downloadDate; set(value) { downloadDate = value }
    var size: Long get() = fileSize; set(value) { fileSize = value }
    var duration: String get() = fileDuration; set(value) { fileDuration = value }
    /** 0 video, 1 always saved as mp4, 3 audio. */
    var type: Int get() = fileType.toInt(); set(value) { fileType = value.toLong() }
    var quality: String get() = videoQuality; set(value) { videoQuality = value }
    open var url: String get() = videoUrl; set(value) { videoUrl = value }
    /** 1 for an HLS (m3u8) stream, 0 for a plain file. */
    var kind: Int get() = isM3u8File.toInt(); set(value) { isM3u8File = value.toLong() }
    var extension: String get() = fileExtension; set(value) { fileExtension = value }
    var pageUrl: String get() = fileLink; set(value) { fileLink = value }
    var filePath: String get() = fileLocalPath; set(value) { fileLocalPath = value }

    var title: String = ""
    var key: String = ""
    var fileName: String = ""
    var category: Int = 0
    var fragmentType: String = ""
    var currentLength: Long = 0

    fun complete() {
        fileStatus = 1
    }
}
