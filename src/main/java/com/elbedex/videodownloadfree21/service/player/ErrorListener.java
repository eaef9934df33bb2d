/*
 * Switches the owning VideoPlayerNoTop from its loading spinner to its error panel when a failure
 * is reported. accept ignores the exception and call id it receives. It posts showErrorState to
 * the main looper, because views are changed on the main thread. An exception in either step goes
 * to d2_2.c and is not thrown.
 */
package com.elbedex.videodownloadfree21.service.player;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.view.d2_2;

import java.util.function.BiConsumer;

public final class ErrorListener implements BiConsumer<Exception, String> {
    public final VideoPlayerNoTop owner;

    public ErrorListener(VideoPlayerNoTop owner) {
        this.owner = owner;
    }

    public static void showErrorState(ErrorListener listener) {
        VideoPlayerNoTop owner = listener.owner;
        try {
            owner.prLoading.setVisibility(View.GONE);
            owner.llError.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            d2_2.c(ex);
        }
    }

    @Override
    public void accept(Exception e, String callId) {
        try {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> showErrorState(this));
        } catch (Exception ex) {
            d2_2.c(ex);
        }
    }
}
