/*
 * Sorts AudioEntity items by title in descending order by swapping a and b in compareValues.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity

class TitleDescendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as AudioEntity).title, (a as AudioEntity).title)
    }
}
