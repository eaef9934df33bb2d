/*
 * Compares videos by timeModified with the arguments swapped, so sorting with it puts the latest
 * timestamps first.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity

class SortByTimeModifiedDescending : Comparator<VideoEntity> {
    override fun compare(o1: VideoEntity, o2: VideoEntity): Int {
        return compareValues(o2.timeModified, o1.timeModified)
    }
}
