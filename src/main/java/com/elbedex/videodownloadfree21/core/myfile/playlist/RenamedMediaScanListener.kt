/*
 * Finishes a rename once the media scanner has indexed the renamed file, for an audio or a video
 * playlist screen chosen by mode. The scanned URI yields a media store id. When one is found, it
 * replaces the id on the passed entity, and the matching activity updates its records on an IO
 * coroutine, moving them from the old name to the new file. Mode 0 expects an AudioEntity with an
 * AudioPlaylistActivity, and any other mode a VideoEntity with a VideoPlaylistActivity.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.media.MediaScannerConnection
import android.net.Uri
import com.elbedex.videodownloadfree21.base.BaseActivity
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity
import com.elbedex.videodownloadfree21.core.myfile.entity.MediaObject
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity
import com.elbedex.videodownloadfree21.utils.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class RenamedMediaScanListener(
    val mediaObject: MediaObject,
    val activity: BaseActivity<*>,
    val playlistName: String?,
    val oldName: String,
    val file: File,
    val mode: Int
) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        val id = FileUtils.getIdFromUri(uri)
        when (mode) {
            0 -> {
                // A mode that does not match the entity or activity type throws ClassCastException
                // here.
                mediaObject as AudioEntity
                (activity as AudioPlaylistActivity).apply {
                    // "-1" means the scanned file has no media store id
                    if ("$id" != "-1") {
                        mediaObject.id = "$id"
                    }
                    if ("$id" != "-1") {
                        // playlistName must be non-null whenever an id is found, or the !! throws.
                        val name = playlistName!!
                        val newName = file.name
                        // The audio update gets the old name, the new path, the new file name and
                        // the new id, and runs on a new IO scope.
                        CoroutineScope(Dispatchers.IO).launch {
                            updateDataAfterRename(oldName, file.path, newName, "$id")
                        }
                    }
                }
            }
            else -> {
                mediaObject as VideoEntity
                (activity as VideoPlaylistActivity).apply {
                    // "-1" means the scanned file has no media store id
                    if ("$id" != "-1") {
                        mediaObject.id = "$id"
                    }
                    if ("$id" != "-1") {
                        val name = playlistName!!
                        val newName = file.name
                        CoroutineScope(Dispatchers.IO).launch {
                            // The video update passes only the new id and the old name.
                            renameFile("$id", oldName)
                        }
                    }
                }
            }
        }
    }
}
