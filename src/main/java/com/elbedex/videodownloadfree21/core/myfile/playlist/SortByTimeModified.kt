/*
 * Compares videos by timeModified in ascending order, so sorting with it puts the earliest
 * timestamps first.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity

class SortByTimeModified : Comparator<VideoEntity> {
    override fun compare(o1: VideoEntity, o2: VideoEntity): Int {
        return compareValues(o1.timeModified, o2.timeModified)
    }
}
