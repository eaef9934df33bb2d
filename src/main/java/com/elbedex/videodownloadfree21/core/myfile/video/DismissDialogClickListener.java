/*
 * Click listener that closes the AlertDialog it was built with.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog alertDialog, int kind) {
        this.kind = kind;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // All three branches call dismiss, so every kind value behaves the same, including values
        // other than 0 and 1.
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
