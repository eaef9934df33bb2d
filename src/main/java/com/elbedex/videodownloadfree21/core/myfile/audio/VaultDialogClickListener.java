/*
 * Click handler for a dialog button that acts on the owner and then closes the dialog. Kind 0
 * treats the owner as an AllAudioFragment and starts VaultActivity. Any other kind treats it as an
 * ITFConfirmYes and calls onConfirm2, such as the delete confirmation in AudioListCallbacks.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.elbedex.videodownloadfree21.core.myfile.ITFConfirmYes;
import com.elbedex.videodownloadfree21.core.myfile.vault.VaultActivity;

public final class VaultDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;
    public final Object owner;

    public VaultDialogClickListener(Object _owner, AlertDialog _dialog, int _kind) {
        kind = _kind;
        owner = _owner;
        dialog = _dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                AllAudioFragment allAudioFragment = (AllAudioFragment) owner;
                allAudioFragment.startActivity(new Intent(allAudioFragment.hostActivity, (Class<?>) VaultActivity.class));
                // The dialog is dismissed only after the activity start or the confirmation
                // returns, so an exception thrown there leaves it open.
                dialog.dismiss();
                break;
            default:
                ((ITFConfirmYes) owner).onConfirm2();
                dialog.dismiss();
                break;
        }

    }
}
