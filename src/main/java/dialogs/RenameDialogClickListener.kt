/*
 * Handles the rename dialog's buttons by action code: 0 clears the text field and 1 dismisses the
 * dialog. Any other value checks the entered name and, only when it contains none of
 * FileUtils.invalidFileNameChars, passes it to the dialog's callback and closes the dialog.
 */
package dialogs

import android.view.View
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.extension.showToastMessage
import com.dormevia.downloadvideobrowserfree.helper.utils.FileUtils
import com.dormevia.downloadvideobrowserfree.view.alertdialog.RenameAlertDialog

class RenameDialogClickListener(private val dialog: RenameAlertDialog, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                dialog.binding.editText.setText("")
            }
            1 -> {
                dialog.dismiss()
            }
            else -> {
                val newName = dialog.binding.editText.text.toString()
                // An empty name has no characters, so it passes this check.
                for (c in FileUtils.invalidFileNameChars) {
                    if (newName.contains(c)) {
                        dialog.context.showToastMessage(dialog.context.getString(R.string.file_name_can_t_contain) + " /\\?%*:|\"<>" + '.' + ',' + ';' + '=' + '#')
                        return
                    }
                }
                dialog.callback.invoke(dialog.binding.editText.text.toString())
                dialog.dismiss()
            }
        }
    }
}
