/*
 * Receives results for the download bottom sheet, and the action code decides what type the
 * message has. Action 0 stores a chosen quality index and refreshes the selected video, and any
 * action other than 0 or 1 puts a new name into the name field. Action 1 is the download path.
 * Given whether internet is available, it checks the Wi-Fi only setting when on mobile data and
 * the free space in the public Downloads folder. It then starts the download or shows a dialog
 * saying why it cannot.
 */
package ui.downloadsheet

import android.content.Context
import android.net.ConnectivityManager
import android.os.Environment
import android.os.StatFs
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.common.Constants
import com.dormevia.downloadvideobrowserfree.download.utils.Utils
import com.dormevia.downloadvideobrowserfree.helper.SharedPreferencesHelper
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseExceptionUtils
import com.dormevia.downloadvideobrowserfree.view.alertdialog.NoInternetAlertDialog
import com.dormevia.downloadvideobrowserfree.view.alertdialog.NotAvailableWorkspacesAlertDialog
import com.dormevia.downloadvideobrowserfree.view.alertdialog.WifiOnlyAlertDialog
import com.dormevia.downloadvideobrowserfree.view.bottomsheet.DownloadBottomSheet

class DownloadSheetCallback(private val sheet: DownloadBottomSheet, private val action: Int) : (Any?) -> Unit {

    override fun invoke(message: Any?) {
        when (action) {
            0 -> {
                // message must be an Int here, or the cast throws ClassCastException.
                sheet.selectedQuality = message as Int
                sheet.updateSelectedVideo()
            }
            1 -> {
                sheet.let {
                    val isInternetAvailable = message as Boolean
                    // Nothing happens when the sheet is not attached to an activity, since
                    // requireActivity would throw.
                    if (it.activity != null) {
                        if (isInternetAvailable) {
                            val isEnoughStorage: Boolean
                            val connectivityManager = it.requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                            // The Wi-Fi only preference is read only when mobile data is connected
                            val isWifiOnly by lazy {
                                it.preferencesHelper.prefs.run {
                                    contains("DOWNLOAD_WITH_WIFI_ONLY") && getBoolean("DOWNLOAD_WITH_WIFI_ONLY", false)
                                }
                            }

                            // A null networkInfo counts as not being on mobile data, so the
                            // download goes ahead whatever the Wi-Fi only setting is.
                            @Suppress("DEPRECATION")
                            if (networkInfo?.isConnectedOrConnecting != true || !isWifiOnly) {
                                isEnoughStorage = try {
                                    val stat = StatFs(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path)
                                    // Free space in whole megabytes. For example, 15000 blocks of
                                    // 4096 bytes is 61440000 bytes, which is 60000 KB and then 58
                                    // MB after integer division, below the limit of 60.
                                    val availableSpace = stat.availableBlocksLong * stat.blockSizeLong / 1024 / 1024
                                    if (availableSpace < 60L) {
                                        false
                                    } else {
                                        true
                                    }
                                } catch (e: Exception) {
                                    // When free space cannot be read, the error is recorded and
                                    // the download goes ahead as if there were enough space.
                                    FirebaseExceptionUtils.recordException2(e)
                                    true
                                }
                                if (isEnoughStorage) {
                                    // selectedVideo must be non-null here, because the log call
                                    // below dereferences it with !!.
                                    Utils.downloadVideo(it.requireActivity(), SharedPreferencesHelper(it.requireActivity()), it.selectedVideo, Constants.pendingUrl)
                                    it.firebaseEventHelper.logWebDownload(it.selectedVideo!!.fragmentType)
                                    it.dismiss()

                                } else {
                                    NotAvailableWorkspacesAlertDialog(it.requireActivity(), R.style.Theme_AlertDialog).show()
                                }
                            } else {
                                // Loader action 1 clears the Wi-Fi only setting and then
                                // downloads, so confirming this dialog overrides the setting.
                                WifiOnlyAlertDialog(it.requireActivity(), DownloadSheetLoader(it,1)).show()
                            }
                        } else {
                            NoInternetAlertDialog(it.requireActivity(), R.style.Theme_AlertDialog).show()
                        }
                    }
                }
            }
            else -> sheet.binding.tvName.setText(message as String)
        }
    }
}
