/*
 * Runs a callback's background work on an executor thread, then posts a ResultDelivery to the main
 * looper so runOnUIThread receives the result there.
 */
package com.elbedex.videodownloadfree21.utils;

import android.os.Handler;
import android.os.Looper;

class BackgroundTask implements Runnable {
    public final MultiThreadJava.ExecuteCallback callback;

    public BackgroundTask(MultiThreadJava.ExecuteCallback executeCallback) {
        this.callback = executeCallback;
    }

    public final void run() {
        Object result = this.callback.doInBackground();
        new Handler(Looper.getMainLooper()).post(new ResultDelivery(this, result));
    }
}
