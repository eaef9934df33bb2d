/*
 * Click listener for a dialog button. Kind 0 runs the owner's onConfirm2, and any other kind opens
 * VaultActivity from the owner fragment. The dialog is dismissed after the action in both
 * branches.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.elbedex.videodownloadfree21.core.myfile.ITFConfirmYes;
import com.elbedex.videodownloadfree21.core.myfile.vault.VaultActivity;

public final class VideoDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final AlertDialog dialog;

    public VideoDialogClickListener(Object obj, AlertDialog alertDialog, int kind) {
        this.kind = kind;
        this.owner = obj;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 0 needs an owner that implements ITFConfirmYes, or the cast throws
            // ClassCastException before the dialog is dismissed.
            case 0:
                ((ITFConfirmYes) this.owner).onConfirm2();
                dialog.dismiss();
                break;
            default:
                // Every other kind needs an AllVideosFragment owner, whose hostActivity is the
                // Intent's context.
                AllVideosFragment allVideosFragment = (AllVideosFragment) this.owner;
                allVideosFragment.startActivity(new Intent(allVideosFragment.hostActivity, VaultActivity.class));
                dialog.dismiss();
                break;
        }
    }
}
