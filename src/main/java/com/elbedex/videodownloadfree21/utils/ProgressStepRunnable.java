/*
 * Runs one step of a task on a new ItemWorkerThread, waits on a one-count latch handed to that
 * thread, then bumps a shared counter and pushes it to a ProgressDialog.
 */
package com.elbedex.videodownloadfree21.utils;

import android.app.ProgressDialog;

import java.util.concurrent.CountDownLatch;

public final class ProgressStepRunnable implements Runnable {

    public final MultiThread.ITFexecute_pd task;

    public final Integer index;

    public final ProgressDialog progressDialog;

    /**
     * One-element array, so steps built with the same array advance a single count.
     */
    public final int[] progress;

    public ProgressStepRunnable(ProgressWorkerThread owner, MultiThread.ITFexecute_pd task, Integer index, ProgressDialog progressDialog, int[] progress) {
        this.task = task;
        this.index = index;
        this.progressDialog = progressDialog;
        this.progress = progress;
    }

    @Override
    public final void run() {
        MultiThread.ITFexecute_pd task = this.task;
        Integer index = this.index;
        ProgressDialog progressDialog = this.progressDialog;
        int[] progress = this.progress;
        CountDownLatch countDownLatch = new CountDownLatch(1);
        new ItemWorkerThread(task, index, countDownLatch).start();
        try {
            countDownLatch.await();
            // Reached only once await returns; if waiting throws, the exception is caught and the
            // count stays where it was.
            progressDialog.setProgress(++progress[0]);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }
}
