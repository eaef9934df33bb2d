/*
 * Handles clicks in the download bottom sheet by action code. 0 closes the sheet. 1 opens a rename
 * dialog filled with the current name, and its result goes back through DownloadSheetCallback
 * action 2 into the name field. Any other value starts the download once storage access is
 * granted.
 */
package ui.downloadsheet

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.dormevia.downloadvideobrowserfree.view.alertdialog.RenameAlertDialog
import com.dormevia.downloadvideobrowserfree.view.alertdialog.StoragePermissionAlertDialog
import com.dormevia.downloadvideobrowserfree.view.bottomsheet.DownloadBottomSheet

class DownloadSheetClickListener(private val sheet: DownloadBottomSheet, private val action: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            0 -> sheet.dismiss()
            1 -> RenameAlertDialog(
                sheet.requireContext(),
                sheet.binding.tvName.text.toString(),
                DownloadSheetCallback(sheet, 2)
            ).show()
            else -> {
                // A detached sheet ignores the click, since requireContext would throw.
                if(sheet.context != null) {
                    // API 33 and above check READ_MEDIA_VIDEO, and older versions check
                    // WRITE_EXTERNAL_STORAGE.
                    val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                            sheet.requireContext(),
                            Manifest.permission.READ_MEDIA_VIDEO
                        )
                    } else {
                        PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                            sheet.requireContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                    if (hasPermission) {
                        sheet.startDownload()
                    } else {
                        // Loader action 2 requests the storage permissions with request code 1004,
                        // so the answer arrives in the sheet's permission-result callback.
                        StoragePermissionAlertDialog(
                            sheet.requireContext(),
                            DownloadSheetLoader(sheet, 2)
                        ).show()
                    }
                }
            }
        }
    }
}
