/*
 * Dismisses a progress dialog, but only while its activity is neither finishing nor destroyed,
 * then runs the callback's runOnUi in either case.
 */
package com.elbedex.videodownloadfree21.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public final class DismissDialogRunnable implements Runnable {

    public final Activity activity;

    public final ProgressDialog progressDialog;

    public final MultiThread.ITFrunOnUI callback;

    public DismissDialogRunnable(Activity activity, ProgressDialog progressDialog, MultiThread.ITFrunOnUI callback) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        ProgressDialog progressDialog = this.progressDialog;
        // Skipping dismiss on a finishing or destroyed activity avoids touching a window being
        // torn down, while the callback below still runs.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            progressDialog.dismiss();
        }
        this.callback.runOnUi();
    }
}
