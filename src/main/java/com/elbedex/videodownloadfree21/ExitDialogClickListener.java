/*
 * Close-button handler for the emulator warning dialog built in StartupRunnable. It dismisses the
 * dialog, sends the whole task to the background, and then ends the app's own process.
 */
package com.elbedex.videodownloadfree21;

import android.content.DialogInterface;
import android.os.Process;

final public class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        MainActivity.MusicStateReceiver musicStateReceiver = MainActivity.musicReceiver;
        mainActivity.getClass();
        // The dialog is dismissed and the task moved back before the kill, so no window stays on
        // screen while the process dies.
        dialogInterface.dismiss();
        mainActivity.moveTaskToBack(true);
        Process.killProcess(Process.myPid());
        System.exit(1);
    }
}
