/*
 * Sorts AudioEntity items by title in ascending natural order; other types make the cast throw.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity

class TitleComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as AudioEntity).title, (b as AudioEntity).title)
    }
}
