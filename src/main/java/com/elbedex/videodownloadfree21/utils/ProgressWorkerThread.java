/*
 * Fans the indices out to a cached thread pool, one ProgressStepRunnable per index, each sharing
 * the dialog and counter. It then waits for the pool and posts a DismissDialogRunnable to the
 * activity's UI thread. Both the dispatch loop and the wait run on this thread, so the thread that
 * started it is not blocked.
 */
package com.elbedex.videodownloadfree21.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class ProgressWorkerThread extends HandlerThread {

    public static final int DEFAULT_COUNT;
    public final ArrayList indices;
    public final MultiThread.ITFexecute_pd progressCallback;
    public final ProgressDialog progressDialog;
    public final int[] counter;
    public final Activity activity;
    public final MultiThread.ITFrunOnUI uiCallback;

    public ProgressWorkerThread(ArrayList indices, MultiThread.ITFexecute_pd progressCallback, ProgressDialog progressDialog, int[] counter, Activity activity, MultiThread.ITFrunOnUI uiCallback) {
        super("UIHandler");
        this.indices = indices;
        this.progressCallback = progressCallback;
        this.progressDialog = progressDialog;
        this.counter = counter;
        this.activity = activity;
        this.uiCallback = uiCallback;
    }

    public final void run() {
        // With a cached pool each submitted step can get its own thread, so steps may run at the
        // same time and finish in any order.
        ExecutorService executor = Executors.newCachedThreadPool();
        Iterator iterator = this.indices.iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            ProgressDialog progressDialog = this.progressDialog;
            if (!hasNext) {
                // shutdown refuses new submissions but lets the steps already submitted finish;
                // the loop submits nothing after this point.
                executor.shutdown();
                Activity activity = this.activity;
                MultiThread.ITFrunOnUI uiCallback = this.uiCallback;
                try {
                    // Returns once all steps end or ten minutes pass; in either case, and also
                    // after an interruption, the dismiss runnable is still posted.
                    executor.awaitTermination(10, TimeUnit.MINUTES);
                } catch (Exception e) {
                    androidx.media3.extractor.text.ttml.a_2.D(e);
                }
                activity.runOnUiThread(new DismissDialogRunnable(activity, progressDialog, uiCallback));
                return;
            }
            Integer index = (Integer) iterator.next();
            MultiThread.ITFexecute_pd progressCallback = this.progressCallback;
            int[] counter = this.counter;
            executor.execute(new ProgressStepRunnable(this, progressCallback, index, progressDialog, counter));
        }
    }

    static {
        DEFAULT_COUNT = 0;
    }
}
