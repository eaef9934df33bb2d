/*
 * Writes a renamed audio file's new path, title and id into stored playlists, then reloads the
 * screen's data on the main thread. Types 1 and 2 patch the first stored playlist, and type 1 also
 * patches the playlist with playlistId.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AudioPlaylistActivity.updateDataAfterRename(oldPath: String, newPath: String, newTitle: String, newId: String) {
    if(playlistType == 2 || playlistType == 1){
        // Index 0 of the stored list is taken as the favourites playlist, so an empty list throws
        // here.
        favouritePlaylist = appDb.audioPlaylistDAO().getAllAudioPlaylists()[0]
        for (i in favouritePlaylist.listAudio.indices) {
            if (favouritePlaylist.listAudio[i].path == oldPath) {
                favouritePlaylist.listAudio[i].path = newPath
                favouritePlaylist.listAudio[i].title = newTitle
                favouritePlaylist.listAudio[i].id = newId
                // Only the first entry matching oldPath is changed and saved; the break leaves
                // later duplicates untouched.
                appDb.audioPlaylistDAO().insertAudioPlaylist(favouritePlaylist)
                break
            }
        }
    }


    if (playlistType == 1) {
        // The !! throws if no playlist with playlistId exists.
        audioPlaylist = appDb.audioPlaylistDAO().getAudioPlaylistById(playlistId)!!
        for (i in audioPlaylist.listAudio.indices) {
            if (audioPlaylist.listAudio[i].path == oldPath) {
                audioPlaylist.listAudio[i].path = newPath
                audioPlaylist.listAudio[i].title = newTitle
                audioPlaylist.listAudio[i].id = newId
                appDb.audioPlaylistDAO().insertAudioPlaylist(audioPlaylist)
                break
            }
        }
    }

    // getData runs only after both database writes have finished.
    withContext(Dispatchers.Main){
        getData()
    }
}
