package com.obnerex.player;

import android.content.DialogInterface;

/**
 * Closes the dialog whose button was pressed. Kinds 2 (VPN warning), 6 and 7 (no internet) and
 * 3, 4, 5 (cancel buttons) all do only that.
 */
public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelDialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
