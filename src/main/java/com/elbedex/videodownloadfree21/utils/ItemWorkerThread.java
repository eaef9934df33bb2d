/*
 * Runs one progress step on its own thread: the index goes to the progress callback, then the
 * shared latch is counted down.
 */
package com.elbedex.videodownloadfree21.utils;

import android.os.HandlerThread;

import java.util.concurrent.CountDownLatch;

class ItemWorkerThread extends HandlerThread {
    public final MultiThread.ITFexecute_pd progressCallback;
    public final Integer index;
    public final CountDownLatch latch;

    public ItemWorkerThread(MultiThread.ITFexecute_pd progressCallback, Integer index, CountDownLatch latch) {
        super("UIHandler");
        this.progressCallback = progressCallback;
        this.index = index;
        this.latch = latch;
    }

    public final void run() {
        int intValue = index.intValue();
        progressCallback.onItemProcessed(intValue);
        // Reached only after onItemProcessed returns; an exception from the callback skips the
        // countdown.
        latch.countDown();
    }
}
