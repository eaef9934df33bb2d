/*
 * Handles the two buttons of the feedback dialog: cancel just closes it, while OK logs the typed
 * text as an event, shows a thank-you dialog and closes the feedback dialog.
 */
package com.elbedex.videodownloadfree21.core.alertdialog

import android.view.View
import com.aldevik.logeventlib.LogEventLibs
import com.aldevik.logeventlib.model.Event
import org.json.JSONObject

class FeedbackSubmitClickListener(val dialog: FeedbackAlertDialog, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Only code 0 cancels; any other action is treated as OK.
        when (action) {
            FEEDBACK_ALERT_DIALOG_CANCEL_BUTTON -> {
                // Cancel Button
                dialog.dismiss()
            }

            else -> {// Ok button
                // Get content
                val content = dialog.binding.feedbackText.text.toString()
                run {
                    // Any exception from building or queuing the event is swallowed, so the
                    // thank-you and dismiss steps still run.
                    try {
                        // Empty text logs nothing, but the thank-you dialog still appears.
                        if (content.isNotEmpty()) {
                            val json = JSONObject()
                            // Text is cut to its first 100 characters only when it is longer than
                            // 101: 101 characters are sent whole, while 102 become 100.
                            if (content.length > 100 + 1) {
                                json.put("m", content.substring(0, 100))
                            } else {
                                json.put("m", content)
                            }
                            LogEventLibs.enqueue(Event("fb", json))
                        }
                    }catch(e:java.lang.Exception){}
                }

                // Built from the feedback dialog's context before that dialog is dismissed.
                ThanksAlertDialog(dialog.context).show()

                dialog.dismiss()
            }
        }
    }

    companion object {
        private const val FEEDBACK_ALERT_DIALOG_CANCEL_BUTTON = 0
    }
}
