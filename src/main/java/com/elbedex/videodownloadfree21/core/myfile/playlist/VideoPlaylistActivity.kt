package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.widget.Toast
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.base.BaseActivity
import com.elbedex.videodownloadfree21.core.alertdialog.NewPlaylistAlertDialog
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity
import com.elbedex.videodownloadfree21.data.model.VideoPlaylist
import com.elbedex.videodownloadfree21.databinding.ActivityVideoPlaylistBinding
import com.elbedex.videodownloadfree21.utils.Utils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoPlaylistActivity : BaseActivity<ActivityVideoPlaylistBinding>() {
    private lateinit var videoPlaylist: VideoPlaylist
    private lateinit var favouritePlaylist: VideoPlaylist

    private var playlistId: Long = 0

    private suspend fun loadPlaylistData() {
        // The first playlist in the table is treated as the favourites list; an empty table throws
        // here.
        favouritePlaylist = getAppDatabase().videoPlaylistDao().getAllVideoPlaylists()[0]
        // The lookup returns a list, so a playlistId with no match throws on index 0.
        videoPlaylist = getAppDatabase().videoPlaylistDao().getVideoPlaylistById(playlistId)[0]
        // Toolbar changes must run on the main thread, while this function is called from a
        // coroutine.
        withContext(Dispatchers.Main) {
            binding.toolbar.setTitle(videoPlaylist.title)
        }
        val playlist = videoPlaylist.listVideo


        playlist.forEach { video ->
            video.favorite = false
            video.currentPlaying = false
            favouritePlaylist.listVideo.forEach { favVideo ->
                if (favVideo.path == video.path) {
                    video.favorite = true
                    return@forEach
                }
            }
        }
        setDataToVideoList(playlist)
    }
    private suspend fun loadAllFavorites() {
        favouritePlaylist = getAppDatabase().videoPlaylistDao().getAllVideoPlaylists()[0]
        // The same first playlist as above, so every entry in it is a favourite by definition.
        videoPlaylist = getAppDatabase().videoPlaylistDao().getAllVideoPlaylists()[0]
        // apply changes the stored entities themselves; map only returns the same objects in a new
        // list.
        val favorites = videoPlaylist.listVideo.map { video ->
            video.apply { favorite = true; currentPlaying = false }
        }
        setDataToVideoList(favorites)
    }

    private suspend fun loadFolderVideos(folderName: String) {
        favouritePlaylist = getAppDatabase().videoPlaylistDao().getAllVideoPlaylists()[0]
        // File.parent gives the whole directory path, so folderName must be a full path, not just
        // a folder's name.
        val videoList = loadLocalVideos(this).filter { File(it.path).parent == folderName }
        videoList.forEach { video ->
            video.favorite = false
            video.currentPlaying = false
            favouritePlaylist.listVideo.forEach { favVideo ->
                if (favVideo.path == video.path) {
                    video.favorite = true
                    return@forEach
                }
            }
        }
        setDataToVideoList(videoList)
    }

    // Reads every existing, non-empty video from the media store, newest first.
    private fun loadLocalVideos(context: Context): ArrayList<VideoEntity> {
        val videoList = ArrayList<VideoEntity>()
        // Any exception ends the scan, and the videos gathered before it are still returned.
        try {
            val projection = arrayOf("_id", "date_added", "title", "_data", "_display_name", "duration", "_size")
            // With LIKE, "%%" matches every display name but leaves out rows whose name is null.
            val selectionArgs = arrayOf("%%")
            val cursor: Cursor? = context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                "_display_name like ?",
                selectionArgs,
                "date_added DESC"
            )
            if (cursor != null) {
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
                        // Rows whose file is gone or empty are skipped.
                        if (File(path).exists() && size >= 1L) {
                            video.id = cursor.getString(idColumn)
                            video.title = cursor.getString(nameColumn)
                            video.path = path
                            video.imageThumb = ""
                            // date_added is in seconds; 1,000,000,000 becomes 1,000,000,000,000 ms
                            // for Date.
                            video.videoDate = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                                .format(Date(cursor.getLong(dateColumn) * 1000L))
                            video.timeVideo = Utils.formatDuration(cursor.getLong(durationColumn))
                            video.videoSize = Utils.formatFileSize(size)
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

    private suspend fun showAlreadyExistsToast() {
        withContext(Dispatchers.Main) {
            Toast.makeText(
                this@VideoPlaylistActivity,
                R.string.this_playlist_already_exists,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private suspend fun updateTitleAndDismiss(newPlaylistAlertDialog: NewPlaylistAlertDialog) {
        withContext(Dispatchers.Main) {
            binding.toolbar.setTitle(videoPlaylist.title)
            newPlaylistAlertDialog.dismiss()
        }
    }

}
