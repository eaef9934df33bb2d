/*
 * Bottom sheet with only the base sheet's theme and showing flag.
 */
package com.elbedex.videodownloadfree21.core.bottomsheet

import android.content.Context

class ThanksBottomSheet(context: Context) :
    BaseBottomSheet(context) {
    companion object {
        const val DEFAULT_CODE = 0
    }
}
