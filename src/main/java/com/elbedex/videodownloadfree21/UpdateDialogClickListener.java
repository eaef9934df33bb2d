/*
 * Button handler for an update dialog, with the action code choosing the button. Code 0 opens
 * configEntity.updateUrl in an app that can view it and then cancels the dialog; any other code
 * only cancels it. Both paths close every activity in the task affinity when forceUpdate equals
 * "1".
 */
package com.elbedex.videodownloadfree21;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.media3.extractor.text.ttml.a_2;

final public class UpdateDialogClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final AlertDialog dialog;

    public UpdateDialogClickListener(MainActivity mainActivity, AlertDialog alertDialog, int i) {
        this.action = i;
        this.activity = mainActivity;
        this.dialog = alertDialog;
    }

    public final void onClick(View view) {
        int i = this.action;
        AlertDialog alertDialog = this.dialog;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                MainActivity.MusicStateReceiver musicStateReceiver = MainActivity.musicReceiver;
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(mainActivity.configEntity.updateUrl));
                    // resolveActivity returns null when no installed app handles the URL; without
                    // this check, startActivity would throw ActivityNotFoundException.
                    if (intent.resolveActivity(mainActivity.getPackageManager()) != null) {
                        mainActivity.startActivity(intent);
                    }
                    alertDialog.cancel();
                    // forceUpdate is compared as the string "1", so any other value, for example
                    // "0", leaves the app running. Any exception in this block, including a null
                    // forceUpdate, is caught below.
                    if (mainActivity.configEntity.forceUpdate.equals("1")) {
                        mainActivity.finishAffinity();
                    }
                    return;
                } catch (Exception e) {
                    a_2.D(e);
                    return;
                }
            default:
                MainActivity.MusicStateReceiver musicStateReceiver2 = MainActivity.musicReceiver;
                mainActivity.getClass();
                alertDialog.cancel();
                // Example: with forceUpdate "1", declining the update still finishes all
                // activities.
                if (mainActivity.configEntity.forceUpdate.equals("1")) {
                    mainActivity.finishAffinity();
                }
                return;
        }
    }
}
