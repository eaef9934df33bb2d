package com.elbedex.videodownloadfree21.core.myfile.playlist

/**
 * Reload simply reruns loadData; nothing is cleared beforehand.
 */
fun AudioPlaylistActivity.reloadAudioPlaylist() {
    loadData()
}
