/*
 * Sorts AudioEntity items by timeModified with the largest first, because b is passed to
 * compareValues before a.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity

class TimeModifiedDescendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(
            (b as AudioEntity).timeModified,
            (a as AudioEntity).timeModified
        )
    }
}
