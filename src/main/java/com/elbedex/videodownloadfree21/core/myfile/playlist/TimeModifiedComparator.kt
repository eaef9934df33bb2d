/*
 * Sorts AudioEntity items by timeModified in ascending order, smallest first.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity

class TimeModifiedComparator<T> : Comparator<T> {
    /**
     * Any argument that is not an AudioEntity makes the cast throw.
     */
    override fun compare(a: T, b: T): Int {
        return compareValues(
            (a as AudioEntity).timeModified,
            (b as AudioEntity).timeModified
        )
    }
}
