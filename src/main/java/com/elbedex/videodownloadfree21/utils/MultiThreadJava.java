/*
 * Starts a callback's doInBackground on a single-thread executor created fresh for each call;
 * BackgroundTask then routes the result to runOnUIThread.
 */
package com.elbedex.videodownloadfree21.utils;

import java.util.concurrent.Executors;

public class MultiThreadJava {
    public static void executeInBackground(ExecuteCallback callback) {
        Executors.newSingleThreadExecutor().execute(new BackgroundTask(callback));
    }

    public interface ExecuteCallback<T> {
        T doInBackground();

        void runOnUIThread(T result);
    }
}
