/*
 * Provides the base-conversion helper the eporner extractor applies to each hash chunk.
 */
package com.solletor.lib_getlink_for_browser.extractor.eporner

// Renders the number in base 36 with lowercase digits
fun Long.convertBase(): String {
    val str = "0123456789abcdefghijklmnopqrstuvwxyz"

    if (this == 0L) return str.get(0).toString()
    var arr = emptyList<Char>()
    var mNum = this

    // Negative input skips the loop and yields an empty string.
    while (mNum > 0) {
        arr = emptyList<Char>() + str.get((mNum % 36).toInt()) + arr
        mNum /= 36
    }

    return arr.joinToString("")
}
