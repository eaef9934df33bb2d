/*
 * Looks up the current path of the audio file with this id, then passes the old path, new path and
 * new file name to updateDataAfterRename on an IO coroutine.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import com.elbedex.videodownloadfree21.core.myfile.data.GetMediaLocal
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun AudioPlaylistActivity.renameFileAndUpdate(fileId: String, oldPath: String?) {
    val newPath = GetMediaLocal.findAudioPath(contentResolver, fileId)
    val file = File(newPath)
    // oldPath must not be null, or this throws before any work starts.
    val previousPath = oldPath!!
    val path = file.path
    val name = file.name

    CoroutineScope(Dispatchers.IO).launch {
        updateDataAfterRename(previousPath, path, name, fileId)
    }
    // The flag is set at once, without waiting for the coroutine to finish.
    needsRefresh = true

}
