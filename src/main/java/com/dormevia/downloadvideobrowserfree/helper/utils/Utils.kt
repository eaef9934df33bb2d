/*
 * Gathers stateless helpers for the clipboard, sharing, date formatting, search URLs, the soft
 * keyboard and storage sizes. Most storage sizes go through statFs, which multiplies a selected
 * block count by the block size and returns 0 on failure. The SD card variants first resolve their
 * path through getExternalStoragePath. Caught failures are recorded through FirebaseExceptionUtils
 * and become an empty string or 0.
 */
package com.dormevia.downloadvideobrowserfree.helper.utils

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.extension.showToast
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseExceptionUtils

import java.text.SimpleDateFormat
import java.util.Date

object Utils {
    /**
     * Chosen once, when Utils is first loaded: API 33 and above asks only for video media read
     * access, and older versions ask for external storage read and write.
     */
    val storagePermissions: Array<String> =
        if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

    fun copyToClipboard(context: Context?, str: String?) {
        // A null context fails this cast, so nothing is copied and no toast is shown.
        val clipboard: ClipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("16842753", str)
        clipboard.setPrimaryClip(clip)

        context.showToast(R.string.copied_to_clipboard)
    }

    fun formatDate(date: String): String {
        return try {
            // Date(String) uses the legacy lenient parser, and any text it cannot parse throws,
            // which turns the result into an empty string; the output pattern is
            // day/month/four-digit year.
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            sdf.format(Date(date))
        } catch (e: Exception) {
            FirebaseExceptionUtils.recordException2(e)
            ""
        }
    }

    // Path of the last external files directory reported by the system
    fun getExternalStoragePath(context: Context): String {
        return try {
            // The directory array is fetched twice. With only one entry the index is 0, the
            // primary directory. A null entry or an empty array throws, and the result is an empty
            // string.
            ContextCompat.getExternalFilesDirs(context, null)[ContextCompat.getExternalFilesDirs(
                context,
                null
            ).size - 1].path

        } catch (e: Exception) {
            FirebaseExceptionUtils.recordException2(e)
            ""
        }
    }

    // 1 = Bing videos, 2 = Yahoo, anything else = Google
    fun getSearchUrl(searchEngine: Int, keyword: String): String {
        // The keyword goes into the query exactly as given, with no encoding.
        return when (searchEngine) {
            0 -> "https://www.google.com/search?q=$keyword"
            1 -> "https://www.bing.com/videos/search?q=$keyword"
            2 -> "https://search.yahoo.com/search?q=$keyword"
            else -> "https://www.google.com/search?q=$keyword"
        }
    }

    fun getTotalStorageSize(): Long {
        return try {
            // Only a mounted primary external volume is measured, otherwise 0. For example,
            // 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val statStorage = StatFs(Environment.getExternalStorageDirectory().path)
                return statStorage.blockSizeLong * statStorage.blockCountLong
            }
            0
        } catch (e: Exception) {
            FirebaseExceptionUtils.recordException2(e)
            0
        }
    }

    // Bytes used on the device storage; the download sheet shows it against getTotalStorageSize.
    fun getTotalInternalStorageSize(): Long = statFs(Environment.getDataDirectory().path) { it.blockCountLong - it.availableBlocksLong }

    /**
     * Free bytes on the data partition: available blocks times the block size.
     */
    fun getAvailableInTernalStoreSize(): Long = statFs(Environment.getDataDirectory().path) { it.availableBlocksLong }

    /**
     * When getExternalStoragePath returns an empty string, StatFs fails and statFs returns 0.
     */
    fun getTotalSdCardSize(context: Context): Long = statFs(getExternalStoragePath(context)) { it.blockCountLong }

    /**
     * Used blocks are total minus available: with 1000 total and 400 free, 600 blocks × 4096 =
     * 2,457,600 bytes.
     */
    fun getTotalSdCardUsedSize(context: Context): Long =
        statFs(getExternalStoragePath(context)) { it.blockCountLong - it.availableBlocksLong }

    fun getAvailableSdCardSize(context: Context): Long = statFs(getExternalStoragePath(context)) { it.availableBlocksLong }

    // Blocks picked by blocks() times the block size; 0 when the path cannot be read.
    private fun statFs(path: String, blocks: (StatFs) -> Long): Long = try {
        val stat = StatFs(path)
        // Both factors are Long, so sizes of large volumes are not cut to Int range.
        blocks(stat) * stat.blockSizeLong
    } catch (e: Exception) {
        FirebaseExceptionUtils.recordException2(e)
        0
    }

    fun hasExternalSdCard(context: Context?): Boolean {
        // Two or more directories mean a second, removable volume is present; a null context
        // throws here.
        return ContextCompat.getExternalFilesDirs(context!!, null).size >= 2
    }


    fun hideKeyboard(context: Context, view: View) {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 puts no condition on hiding; a view with no window token hides nothing.
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun shareText(context: Context?, str: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, context?.getString(R.string.share_subject))
        intent.putExtra(Intent.EXTRA_TEXT, str)
        // With a null context no chooser is started.
        context?.startActivity(Intent.createChooser(intent, context.getString(R.string.share_using)))
    }

    fun shareVideos(filePaths: Array<String>, context: Context) {
        val contentUris = ArrayList<android.net.Uri>()
        // Each path is scanned on its own, and every scan gets a new MultiVideoShareListener that
        // shares the same contentUris list and the full path array.
        for (i in filePaths.indices) {
            MediaScannerConnection.scanFile(
                context, arrayOf(filePaths[i]), arrayOf("video/*"),
                MultiVideoShareListener(contentUris, filePaths, context)
            )
        }
    }

    interface GetLink
}
