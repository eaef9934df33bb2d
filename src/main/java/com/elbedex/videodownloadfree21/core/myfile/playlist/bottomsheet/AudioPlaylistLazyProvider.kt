/*
 * Supplies, as a no-argument function, either the audio playlist sheet's view binding (index 0) or
 * the Room database named DownloadVideosDB (any other index). Callers cast the Any result.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist.bottomsheet

import androidx.room.Room

import com.elbedex.videodownloadfree21.data.local.AppRoomDB
import com.elbedex.videodownloadfree21.databinding.FragmentAudioPlaylistBinding

class AudioPlaylistLazyProvider(
    private val bottomSheet: AudioPlaylistBottomSheet,
    private val index: Int
) : () -> Any {


    override fun invoke(): Any {
        // Each call inflates or builds a new object, and requireContext needs the sheet to be
        // attached.
        return when(index){
            0 -> FragmentAudioPlaylistBinding.inflate(bottomSheet.layoutInflater)
            else -> Room.databaseBuilder(
                bottomSheet.requireContext(),
                AppRoomDB::class.java,
                "DownloadVideosDB"
            ).build()
        }

    }
}
