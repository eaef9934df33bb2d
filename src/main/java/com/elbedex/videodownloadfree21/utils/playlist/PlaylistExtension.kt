/*
 * Extension helpers that treat two media entities as equal only when their path strings match,
 * ignoring every other field. The contains checks scan the list in order, while the remove helpers
 * delete at most one entry.
 */
package com.elbedex.videodownloadfree21.utils.playlist

import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity

fun MutableList<AudioEntity>.containsAudio(audioLocal: AudioEntity): Boolean {
    this.forEach {
        if (audioLocal.path == it.path) return true
    }
    return false
}

fun MutableList<VideoEntity>.containsVideo(videoLocal: VideoEntity): Boolean {
    this.forEach {
        if (videoLocal.path == it.path) return true
    }
    return false
}

/**
 * The loop breaks right after removeAt, so it never indexes past the shortened list. If several
 * entries share a path, only the earliest is removed.
 */
fun MutableList<AudioEntity>.removeAudio(audioLocal: AudioEntity) {
    for (i in this.indices) {
        if (this[i].path == audioLocal.path) {
            this.removeAt(i)
            break
        }
    }
}

fun MutableList<VideoEntity>.removeVideo(videoLocal: VideoEntity) {
    for (i in this.indices) {
        if (this[i].path == videoLocal.path) {
            this.removeAt(i)
            break
        }
    }
}
