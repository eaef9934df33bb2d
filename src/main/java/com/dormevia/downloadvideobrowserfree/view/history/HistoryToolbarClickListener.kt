/*
 * Drives the history screen's toolbar, with one listener instance per action picked by the
 * constructor's integer. BACK closes the activity. SEARCH swaps the toolbar row for the search row
 * and opens the keyboard. CLEAR either empties the search text or, once it is already empty,
 * leaves search mode. Any other value opens a confirmation dialog whose confirm button asks the
 * activity's view model to delete all history. Every branch reads the activity's binding or view
 * model, so those must be ready before the first click.
 */
package com.dormevia.downloadvideobrowserfree.view.history

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.extension.hide
import com.dormevia.downloadvideobrowserfree.extension.hideKeyboard
import com.dormevia.downloadvideobrowserfree.extension.show
import com.dormevia.downloadvideobrowserfree.extension.showKeyboard

class HistoryToolbarClickListener(
    val activity: HistoryActivity,
    val actionType: Int,

    ) : View.OnClickListener {

    /**
     * Only these three values have their own branch; any other integer, such as 3, falls to the
     * delete-all dialog.
     */
    companion object {
        const val BACK = 0
        const val CLEAR = 1
        const val SEARCH = 2
    }

    override fun onClick(v: View?) {
        when (actionType) {
            BACK -> {
                activity.finish()
            }

            CLEAR -> {
                // Clearing takes two taps: with "abc" typed, the first tap empties the field, and
                // a second tap on the now empty field hides the search row and restores the
                // toolbar.
                if (activity.binding.edtSearch.text.isEmpty()) {
                    activity.binding.rlSearch.hide()
                    activity.binding.rlToolBar.show()
                    activity.binding.edtSearch.hideKeyboard()
                } else {
                    activity.binding.edtSearch.setText("")
                }
            }

            SEARCH -> {
                activity.binding.rlSearch.show()
                activity.binding.rlToolBar.hide()
                activity.binding.edtSearch.showKeyboard()

            }
            else -> {
                val dialogBuilder =
                    activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val dialogView: View =
                    dialogBuilder.inflate(R.layout.dialog_delete_history, null)

                val dialog = AlertDialog.Builder(activity)
                val ok: TextView = dialogView.findViewById(R.id.tv_confirm_clear)!!
                val cancel: TextView = dialogView.findViewById(R.id.tv_confirm_cancel)!!
                dialog.setView(dialogView)
                val dialogBuid = dialog.create()
                // ColorDrawable(0) is a fully transparent colour, so only the inflated layout's
                // own background shows around the dialog content.
                dialogBuid.window!!.setBackgroundDrawable(ColorDrawable(0))

                // The deletion result reaches the screen through the view model's state as
                // DELETE_ALL, not through this callback.
                ok.setOnClickListener {
                    activity.viewModel.deleteAll()
                    dialogBuid.dismiss()
                }

                cancel.setOnClickListener {
                    dialogBuid.dismiss()
                }
                dialogBuid.show()
            }
        }
    }
}
