/*
 * Builds the DownloadVideosDB Room database for a playlist fragment, taking the context from an
 * AudioPlaylistFragment in mode 0 and from a VideoPlaylistFragment in any other mode.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import androidx.room.Room
import com.elbedex.videodownloadfree21.base.BaseFragment
import com.elbedex.videodownloadfree21.data.local.AppRoomDB

class PlaylistFragmentDatabaseProvider(
    val fragment: BaseFragment<*>,
    val mode: Int
) : () -> Any {
    /**
     * Each call builds a new instance; requireContext throws if the fragment is not attached, and
     * a mode that does not match the fragment fails the cast.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> Room.databaseBuilder(
                (fragment as AudioPlaylistFragment).requireContext(),
                AppRoomDB::class.java,
                "DownloadVideosDB"
            ).build()
            else -> Room.databaseBuilder(
                (fragment as VideoPlaylistFragment).requireContext(),
                AppRoomDB::class.java,
                "DownloadVideosDB"
            ).build()
        }
    }
}
