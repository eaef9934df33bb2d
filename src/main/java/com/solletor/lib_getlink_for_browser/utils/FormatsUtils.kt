/*
 * Computes a Long from this float and a bandwidth through FileSizeCalculator, giving 0 if that
 * throws.
 */
package com.solletor.lib_getlink_for_browser.utils

import app.size.FileSizeCalculator

internal fun Float.toSafeLong(bandwidth: Float) =
    firstSuccessful(0L, FileSizeCalculator(this, bandwidth)) as Long
