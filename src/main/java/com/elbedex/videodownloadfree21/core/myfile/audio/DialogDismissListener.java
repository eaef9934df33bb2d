/*
 * Dismisses the given AlertDialog on click; every case calls dismiss, so the result is the same
 * for any kind.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Any int is accepted, and values other than 0 to 2 fall to the default case, which also
     * dismisses.
     */
    public final int kind;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog, int i) {
        this.kind = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                AlertDialog alertDialog = this.dialog;
                alertDialog.dismiss();
                return;
            case 2:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
