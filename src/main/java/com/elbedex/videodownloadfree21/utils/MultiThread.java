/*
 * Shows a non-cancelable horizontal progress dialog whose maximum is the number of indices, then
 * hands the list, callbacks, dialog and a shared counter to a ProgressWorkerThread, which does the
 * work off the calling thread.
 */
package com.elbedex.videodownloadfree21.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.ArrayList;

public class MultiThread {

    public interface ITFexecute {
    }

    public interface ITFResult {
    }

    public interface ITFexecute_pd {
        void onItemProcessed(int index);
    }

    public interface ITFrunOnUI {
        void runOnUi();
    }

    public static void runWithProgress(
            Activity activity,
            ArrayList<Integer> indices,
            String message,
            ITFexecute_pd progressCallback,
            ITFrunOnUI uiCallback) {
        // A one-element array passed by reference, so every step shares the same mutable counter,
        // starting at 0.
        int[] milestones = {0};

        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(indices.size());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();

        new ProgressWorkerThread(indices, progressCallback, progressDialog, milestones, activity, uiCallback).start();
    }
}
