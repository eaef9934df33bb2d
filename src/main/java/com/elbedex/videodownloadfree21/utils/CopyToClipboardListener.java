package com.elbedex.videodownloadfree21.utils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.elbedex.videodownloadfree21.R;

/**
 * Listener class to copy a given text to the clipboard.
 * <p>
 * This class implements {@link View.OnClickListener} and when clicked, it copies the text
 * to the clipboard, shows a toast message and dismisses the dialog.
 * </p>
 */
public final class CopyToClipboardListener implements View.OnClickListener {

    public final Context context;
    public final String text;
    public final Dialog dialog;

    /**
     * Constructor for {@code CopyToClipboardListener}.
     *
     * @param context The context used for the clipboard service and the toast.
     * @param text    The text that will be copied to the clipboard.
     * @param dialog  Dialog to dismiss after copying
     */
    public CopyToClipboardListener(Context context, String text, Dialog dialog) {
        this.context = context;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.context;
        String sourceText = this.text;

        try {
            var clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            var clip = ClipData.newPlainText("v1copied", sourceText);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }

        Toast.makeText(context, context.getString(R.string.copy_successfully), Toast.LENGTH_SHORT).show();
        this.dialog.dismiss(); // auto dismiss when tap to copy
    }
}
