/*
 * Supplies deferred work for the download bottom sheet by action code. 0 returns the video list
 * decoded from the sheet's VIDEOS argument, 1 turns off the Wi-Fi only setting and downloads the
 * selected video, and any other value requests storage permissions. Every action other than 0
 * returns Unit.
 */
package ui.downloadsheet

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dormevia.downloadvideobrowserfree.common.Constants
import com.dormevia.downloadvideobrowserfree.download.utils.Utils
import com.dormevia.downloadvideobrowserfree.helper.SharedPreferencesHelper
import com.dormevia.downloadvideobrowserfree.model.entity.VideoItem
import com.dormevia.downloadvideobrowserfree.view.bottomsheet.DownloadBottomSheet

class DownloadSheetLoader(private val sheet: DownloadBottomSheet, private val action: Int): () -> Any? {

    override fun invoke(): Any? {
        when(action) {
            0 -> {
                val type = object : TypeToken<ArrayList<VideoItem>>() {}.type
                // If the arguments or the VIDEOS string are missing, Gson returns null rather than
                // an empty list.
                return Gson().fromJson<ArrayList<VideoItem>>(sheet.arguments?.getString("VIDEOS"), type)
            }
            1 -> {
                sheet.preferencesHelper.editor.run {
                    putBoolean("DOWNLOAD_WITH_WIFI_ONLY", false)
                    // apply writes to disk asynchronously, but the in-memory preferences already
                    // hold false right after this call.
                    apply()
                }
                Utils.downloadVideo(sheet.requireActivity(), SharedPreferencesHelper(sheet.requireActivity()), sheet.selectedVideo, Constants.pendingUrl)
                sheet.firebaseEventHelper.logWebDownload(sheet.selectedVideo!!.fragmentType)
                sheet.dismiss()
            }
            else -> {
                sheet.requestPermissions(com.dormevia.downloadvideobrowserfree.helper.utils.Utils.storagePermissions, 1004)
            }
        }
        return Unit
    }
}
