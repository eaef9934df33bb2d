/*
 * Shows a loaded video list on the playlist screen: list only decides whether Play All is visible,
 * while listData is what fills the adapter.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.view.View
import com.obnerex.player.PlayerActivity
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity

internal suspend fun VideoPlaylistActivity.applyVideoList(
    list: List<VideoEntity>,
    listData: List<VideoEntity>
) {
    binding.recyclerViewVideo.adapter = adapter
    binding.progressBar.visibility = View.GONE
    binding.layoutPlayAll.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    updateCurrentPlaying(PlayerActivity.currentPlayingPath)
    // If adapter is null, nothing is refilled.
    adapter?.apply {
        videos.clear()
        videos.addAll(listData)
        notifyDataSetChanged()
    }
}
