/*
 * Reloads the activity's data through getData on the calling thread.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

internal fun refreshAfterFavorite(activity: AudioPlaylistActivity) {
    activity.getData()
}
