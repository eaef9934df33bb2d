/*
 * Compares videos by title in natural ascending order; for strings this is case-sensitive, so
 * capitals come first.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity

class SortByTitle : Comparator<VideoEntity> {
    override fun compare(p0: VideoEntity, p1: VideoEntity): Int {
        return compareValues(p0.title,p1.title)
    }
}
