/*
 * Handles clicks on the bookmarks screen, with behaviour picked by the action code fixed when the
 * listener is built, so one class serves several buttons. Each branch works directly on the
 * activity's view binding: it swaps the search bar and the toolbar and moves the keyboard,
 * finishes the activity, or builds a confirmation dialog from a custom layout.
 */
package com.dormevia.downloadvideobrowserfree.view.bookmarks

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.jzvd.d_2
import com.elbedex.videodownloadfree21.core.myfile.vault.DialogDismissListener
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.extension.hide
import com.dormevia.downloadvideobrowserfree.extension.hideKeyboard
import com.dormevia.downloadvideobrowserfree.extension.show
import com.dormevia.downloadvideobrowserfree.extension.showKeyboard

// action: 0 = close screen, 1 = close/clear search, 2 = open search, other = confirm delete all
class BookmarksClickListener(private val activity: BookMarksActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            1 -> {
                // An empty field means the tap closes search and brings back the toolbar, while a
                // non-empty field is only cleared, so closing then takes a second tap.
                if (activity.binding.edtSearch.text.isEmpty()) {
                    activity.binding.rlSearch.hide()
                    activity.binding.rlToolBar.show()
                    activity.binding.edtSearch.hideKeyboard()
                } else {
                    activity.binding.edtSearch.setText("")
                }
            }
            2 -> {
                activity.binding.rlSearch.show()
                activity.binding.rlToolBar.hide()
                activity.binding.edtSearch.showKeyboard()
            }
            0 -> {
                activity.finish()
            }
            else -> {
                val inflater =
                    activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                // The dialog layout is inflated without a parent, so its root sizing comes from
                // the dialog window.
                val dialogView: View = inflater.inflate(R.layout.dialog_delete_bookmarks, null)
                val builder = AlertDialog.Builder(activity)
                val tvConfirmClear: TextView = dialogView.findViewById<TextView>(R.id.tv_confirm_clear)!!
                val tvCancel: TextView = dialogView.findViewById<TextView>(R.id.tv_confirm_cancel)!!
                builder.setView(dialogView)
                val alertDialog = builder.create()
                // A transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Both listeners are given the created dialog, so it must exist before they are
                // attached, and the confirm listener also receives the activity.
                tvConfirmClear.setOnClickListener(d_2(8, activity, alertDialog))
                tvCancel.setOnClickListener(DialogDismissListener(alertDialog, 4))
                alertDialog.show()
            }
        }
    }
}
