/*
 * Runs on the main thread after BackgroundTask posts it, passing the stored result, possibly null,
 * to the callback's runOnUIThread.
 */
package com.elbedex.videodownloadfree21.utils;

class ResultDelivery implements Runnable {
    public final BackgroundTask outer;
    public final Object result;

    public ResultDelivery(BackgroundTask outer, Object result) {
        this.outer = outer;
        this.result = result;
    }

    public final void run() {
        this.outer.callback.runOnUIThread(this.result);
    }
}
