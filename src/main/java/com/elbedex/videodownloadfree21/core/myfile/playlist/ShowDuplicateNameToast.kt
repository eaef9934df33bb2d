package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.widget.Toast
import com.elbedex.videodownloadfree21.R

/**
 * Tells the user that a playlist with the entered name already exists.
 */
internal suspend fun AudioPlaylistActivity.showDuplicateNameToast() {
    // Toast needs a Looper thread. This does not switch dispatcher, so call it from the main
    // thread.
    Toast.makeText(
        this,
        R.string.this_playlist_already_exists,
        Toast.LENGTH_SHORT
    ).show()
}
