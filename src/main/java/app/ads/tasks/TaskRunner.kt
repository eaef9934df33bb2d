/*
 * Gathers several small UI actions behind one Runnable so they can be posted or scheduled as a
 * single type. The constructor stores a target and an integer, and run() picks one action by that
 * integer. Four branches cast the target and focus a text field with the keyboard, one reveals an
 * ad view, one builds and shows a bottom sheet, and one forwards to the target's own run().
 * Nothing is kept between runs.
 */
package app.ads.tasks

import android.app.Activity
import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.core.alertdialog.DialogActionClickListener
import com.elbedex.videodownloadfree21.core.alertdialog.NewPlaylistAlertDialog
import com.elbedex.videodownloadfree21.core.alertdialog.RenameAlertDialog
import com.elbedex.videodownloadfree21.core.bottomsheet.ThanksBottomSheet
import com.elbedex.videodownloadfree21.core.myfile.searchlocal.SearchAudioLocalFragment
import com.elbedex.videodownloadfree21.core.myfile.searchlocal.SearchVideoLocalFragment
import com.elbedex.videodownloadfree21.core.settings.SettingsFragment
import com.elbedex.videodownloadfree21.databinding.FragmentSearchAudioLocalBinding
import com.elbedex.videodownloadfree21.databinding.FragmentSearchVideoLocalBinding
import com.elbedex.videodownloadfree21.databinding.FragmentSettingsBinding
import com.elbedex.videodownloadfree21.utils.Utils
import com.dormevia.downloadvideobrowserfree.view.browser.SuggestionKeyword

/**
 * Shared Runnable: [kind] selects the action that is run on [target].
 */
class TaskRunner(val target: Any, val kind: Int) : Runnable {
    /**
     * Dispatches on kind. A kind with no branch does nothing (the kinds that only ran library and
     * ad SDK internals are gone), and a target of the wrong type for its kind throws
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            11 -> { // NewPlaylistAlertDialog - show keyboard
                val d = target as NewPlaylistAlertDialog
                Utils.focusAndShowKeyboard(d.binding.nameEdit)
            }
            12 -> { // RenameAlertDialog
                val d = target as RenameAlertDialog
                Utils.focusAndShowKeyboard(d.editText)
            }
            13 -> { // SearchAudioLocalFragment
                val d = target as SearchAudioLocalFragment
                // The binding is cast explicitly, so a binding of any other class throws
                // ClassCastException here.
                Utils.focusAndShowKeyboard((d.binding as FragmentSearchAudioLocalBinding).edtSearch)
            }
            14 -> { // SearchVideoLocalFragment
                val d = target as SearchVideoLocalFragment
                Utils.focusAndShowKeyboard((d.binding as FragmentSearchVideoLocalBinding).edtSearch)
            }
            15 -> { // SettingsFragment
                val d = target as SettingsFragment
                (d.binding as FragmentSettingsBinding).adView.visibility = View.VISIBLE
            }
            16 -> { // ThanksBottomSheet
                val activity = target as Activity
                // A finishing activity is skipped, so no sheet is attached to a window that is
                // going away.
                if (!activity.isFinishing) {
                    val sheet = ThanksBottomSheet(activity)
                    // The view is inflated with no parent and attachToRoot false, and
                    // setContentView below attaches it to the sheet.
                    val view = sheet.layoutInflater.inflate(R.layout.bottom_sheet_thanks, null, false)
                    val tvOk = R.id.tv_ok
                    // A null result means the layout has no tv_ok child, and the check turns that
                    // into an exception naming the resource.
                    val okView: View? = ViewBindings.findChildViewById<TextView>(view, tvOk)
                    if (okView == null) {
                        val message = "Missing required view with ID: " + view.resources.getResourceName(tvOk)
                        throw NullPointerException(message)
                    }
                    // The cast requires the root of bottom_sheet_thanks to be a ScrollView, or
                    // this throws before the sheet is shown.
                    sheet.setContentView(view as ScrollView)
                    okView.setOnClickListener(DialogActionClickListener(sheet, 17))
                    sheet.show()
                }
            }
            // Only this branch does no work of its own and forwards to the target, on whatever
            // thread runs this Runnable.
            25 -> (target as SuggestionKeyword).run() // fetch suggestions
        }
    }
}
