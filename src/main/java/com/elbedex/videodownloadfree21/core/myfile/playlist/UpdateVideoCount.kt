/*
 * Shows the size of list in parentheses, for example "(3)" for three videos.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity

internal suspend fun VideoPlaylistActivity.updateVideoCount(list: List<VideoEntity>) {
    binding.textCount.text = "(${list.size})"
}
