/*
 * After a media file is renamed, this looks up its new path by fileId and runs the rest on the IO
 * dispatcher. In stored playlists it finds the first entry whose path equals oldPath and rewrites
 * its path, title and id. The favourite playlist is updated for list types 1 and 2, and list type
 * 1 also updates the playlist stored under playlistId. Data is then reloaded on Main. needsRefresh
 * is set right away, before the background work finishes, because launch returns at once.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import com.elbedex.videodownloadfree21.core.myfile.data.GetMediaLocal
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun VideoPlaylistActivity.renameFile(fileId: String, oldPath: String?) {
    val videoPath = GetMediaLocal.findVideoPath(contentResolver,fileId)
    val file = File(videoPath)
    // Throws if oldPath is null, before any database work starts.
    oldPath!!
    val newPath = file.path
    val newName = file.name
    CoroutineScope(Dispatchers.IO).launch {
        // The favourite playlist is kept in sync for both list types 1 and 2
        if(getListType() == 2 || getListType() == 1){
            // Index 0 is taken as the favourite playlist, so an empty playlist table throws here.
            favouritePlaylist = getAppDb().videoPlaylistDAO().getAllVideoPlaylists()[0]
            for(i in 0 until favouritePlaylist.listVideo.size){
                if(favouritePlaylist.listVideo[i].path == oldPath){
                    favouritePlaylist.listVideo[i].path = newPath
                    favouritePlaylist.listVideo[i].title = newName
                    favouritePlaylist.listVideo[i].id = fileId
                    getAppDb().videoPlaylistDAO().updateVideoPlaylist(favouritePlaylist)
                    break
                }
            }
        }
        // List type 1 also has its own playlist stored under playlistId
        if(getListType() == 1){
            videoPlaylist = getAppDb().videoPlaylistDAO().getVideoPlaylistById(playlistId)!!
            for(i in 0 until videoPlaylist.listVideo.size){
                if(videoPlaylist.listVideo[i].path == oldPath){
                    videoPlaylist.listVideo[i].path = newPath
                    videoPlaylist.listVideo[i].title = newName
                    videoPlaylist.listVideo[i].id = fileId
                    getAppDb().videoPlaylistDAO().updateVideoPlaylist(videoPlaylist)
                    break
                }
            }
        }
        // getData runs on Main only after both playlists are saved.
        withContext(Dispatchers.Main){
            getData()
        }
    }
    needsRefresh = true
}
