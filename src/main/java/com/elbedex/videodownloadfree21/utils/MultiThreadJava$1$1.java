package com.elbedex.videodownloadfree21.utils;

class MultiThreadJava$1$1 implements Runnable {
    public final MultiThreadJava$1 outer;
    public final Object result;

    public MultiThreadJava$1$1(MultiThreadJava$1 outer, Object result) {
        this.outer = outer;
        this.result = result;
    }

    public final void run() {
        this.outer.callback.runOnUIThread(this.result);
    }
}
