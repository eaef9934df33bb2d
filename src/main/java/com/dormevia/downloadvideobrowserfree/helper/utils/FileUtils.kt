/*
 * Holds file-name and path constants and formats byte counts for display. defaultDownloadPath is
 * computed once, on first use of the object, as a "DownloadVideos/Browser" folder under the public
 * Downloads directory.
 */
package com.dormevia.downloadvideobrowserfree.helper.utils

import android.os.Environment

import java.io.File
import java.util.Locale

object FileUtils {


    val invalidFileNameChars: ArrayList<Char> = arrayListOf('/', '\\', '?', '%', '*', ':', '|', '\"', '<', '>', '.', ',', ';', '=', '#')


    val defaultDownloadPath =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path+File.separator+"DownloadVideos/Browser"


    fun formatFileSize(decimalPlaces:Int, size:Long ):String{

        var sizeTemp = size.toFloat()
        var unit = "B"
        if (sizeTemp >= 1073741824f) {
            sizeTemp /= 1073741824f
            unit = " GB"
        }
        // Sizes are scaled in 1024-based steps. Example: 1536 bytes with 2 decimal places becomes
        // 1.5 with unit " KB", formatted as "1.50", trimmed to "1.5" and returned as "1.5 KB".
        if (sizeTemp >= 1024f * 1024f) {
            sizeTemp /= 1024f * 1024f
            unit = " MB"
        }
        else if (sizeTemp >= 1024f) {
            sizeTemp /= 1024f
            unit = " KB"
        }
        // Locale.US keeps '.' as the decimal separator that the trimming loop looks for; with zero
        // decimal places there is no '.', so nothing is trimmed.
        var sizeStr = String.format(Locale.US, "%."+decimalPlaces+"f", sizeTemp)
        // strip trailing zeros of the fraction, keeping one digit after the point
        while (sizeStr.contains('.') && sizeStr.last() =='0' && sizeStr[sizeStr.length - 2] != '.'){
            sizeStr = sizeStr.dropLast(1)
        }
        return "$sizeStr$unit"
    }


}
