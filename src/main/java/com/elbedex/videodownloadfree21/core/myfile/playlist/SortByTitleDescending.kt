/*
 * Compares videos by title with the arguments swapped, giving reverse natural order for a
 * descending sort.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity

class SortByTitleDescending : Comparator<VideoEntity> {
    override fun compare(p0: VideoEntity, p1: VideoEntity): Int {
        return compareValues(p1.title,p0.title)
    }
}
