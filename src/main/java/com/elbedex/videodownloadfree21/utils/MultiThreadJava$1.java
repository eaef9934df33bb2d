package com.elbedex.videodownloadfree21.utils;

import android.os.Handler;
import android.os.Looper;

class MultiThreadJava$1 implements Runnable {
    public final MultiThreadJava.ExecuteCallback callback;

    public MultiThreadJava$1(MultiThreadJava.ExecuteCallback executeCallback) {
        this.callback = executeCallback;
    }

    public final void run() {
        Object result = this.callback.doInBackground();
        new Handler(Looper.getMainLooper()).post(new MultiThreadJava$1$1(this, result));
    }
}
