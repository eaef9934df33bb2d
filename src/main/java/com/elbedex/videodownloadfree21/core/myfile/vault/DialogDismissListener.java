/*
 * Click handler that closes the AlertDialog it was built with. Every action value, listed or not,
 * ends by dismissing that dialog, and VaultVideoFragment uses action 1 for its success dialog's OK
 * button.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.app.AlertDialog;
import android.view.View;

import com.elbedex.videodownloadfree21.core.settings.SelectDownloadActivity;
import com.dormevia.downloadvideobrowserfree.view.bookmarks.BookMarksActivity;
import com.dormevia.downloadvideobrowserfree.view.history.HistoryActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                int i = SelectDownloadActivity.ACTION_CLOSE;
                this.dialog.dismiss();
                return;
            case 3:
                this.dialog.dismiss();
                return;
            case 4:
                i = BookMarksActivity.initialIndex;
                this.dialog.dismiss();
                return;
            default:
                i = HistoryActivity.initialIndex;
                this.dialog.dismiss();
                return;
        }
    }

    /**
     * The dialog is only dismissed here, never shown, so the caller must show it and wire up any
     * other buttons itself.
     */
    public DialogDismissListener(AlertDialog alertDialog, int i) {
        this.action = i;
        this.dialog = alertDialog;
    }
}
