/*
 * Attaches the adapter, hides the progress bar and shows Play All only for a non-empty list, then
 * replaces the adapter's rows with listData and redraws them.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.view.View
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity

fun AudioPlaylistActivity.updateAudioListView(audios: List<AudioEntity>, listData: MutableList<AudioEntity>) {
    binding.recyclerViewAudio.adapter = adapter
    binding.progressBar.visibility = View.GONE
    // Visibility follows audios, while the rows come from listData.
    binding.layoutPlayAll.visibility = if (audios.isNotEmpty()) View.VISIBLE else View.GONE
    markCurrentPlaying()
    // If adapter is null, these calls are skipped and nothing is redrawn.
    adapter?.audios?.clear()
    adapter?.audios?.addAll(listData)
    adapter?.notifyDataSetChanged()
}
