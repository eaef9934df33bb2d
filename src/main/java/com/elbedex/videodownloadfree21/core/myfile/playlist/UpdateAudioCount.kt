/*
 * Shows the list size in parentheses, so three audios display as (3).
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity

fun AudioPlaylistActivity.updateAudioCount(audios: List<AudioEntity>) {
    binding.textCount.setText("(" + audios.size + ")")
}
