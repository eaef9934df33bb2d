/*
 * Adds or removes an item in the first stored playlist per its isFavorite flag, saves that
 * playlist, and reloads when the list type is 2.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity
import com.elbedex.videodownloadfree21.utils.playlist.removeVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoPlaylistActivity.persistFavorite(item: VideoEntity) {
    val dao = getAppDb().videoPlaylistDAO()
    favouritePlaylist = dao.getAllVideoPlaylists()[0]
    with(favouritePlaylist) {
        if (!item.isFavorite) {
            // Matches by path; only the first match is removed, and no match changes nothing.
            listVideo.firstOrNull { it.path == item.path }?.let {
                listVideo.removeVideo(it)
            }
        } else {
            listVideo.add(item)
        }
        dao.updateVideoPlaylist(this)
        needsRefresh = true
        if (getListType() == 2)
            withContext(Dispatchers.Main) { getData() }
    }
}
