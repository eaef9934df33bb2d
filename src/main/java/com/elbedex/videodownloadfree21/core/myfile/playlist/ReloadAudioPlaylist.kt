package com.elbedex.videodownloadfree21.core.myfile.playlist

/**
 * Reload simply reruns getData; nothing is cleared beforehand.
 */
fun AudioPlaylistActivity.reloadAudioPlaylist() {
    getData()
}
