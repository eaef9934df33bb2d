/*
 * Polls the device-wide received-byte counter once a second on a background HandlerThread. It
 * passes the byte difference and elapsed time to a ConnectionClassManager. Construction starts the
 * thread and sends the first message, and SamplingHandler then reschedules itself after each poll.
 * The first poll only records a baseline.
 */
package com.elbedex.videodownloadfree21.utils.network;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

public class DeviceBandwidthSampler {
    public final ConnectionClassManager connectionClassManager;
    /**
     * Starts at 0, so the first forwarded sample's duration spans all time since boot.
     */
    public long lastSampleTime;
    /**
     * Static, so the baseline is shared by every instance; -1 means no baseline yet.
     */
    public static long lastTotalRxBytes = -1;

    public static class DeviceBandwidthSamplerHolder {
        static {
            // Loading the holder class starts a sampler on the shared manager without storing the
            // instance.
            new DeviceBandwidthSampler(ConnectionClassManager.ConnectionClassManagerHolder.INSTANCE);
        }
    }

    public DeviceBandwidthSampler(ConnectionClassManager connectionClassManager) {
        this.connectionClassManager = connectionClassManager;
        new AtomicInteger();
        HandlerThread handlerThread = new HandlerThread("ParseThread");
        handlerThread.start();
        new SamplingHandler(handlerThread.getLooper()).sendEmptyMessage(1);
    }

    public class SamplingHandler extends Handler {
        public SamplingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            if (message.what != 1) {
                throw new IllegalArgumentException("Unknown what=" + message.what);
            }
            DeviceBandwidthSampler.this.addSample();
            // The next poll is queued only after this one finishes, so polls are spaced about one
            // second apart.
            sendEmptyMessageDelayed(1, 1000L);
        }
    }

    private void addSample() {
        long totalRxBytes = TrafficStats.getTotalRxBytes();
        long previousRxBytes = lastTotalRxBytes;
        long bytesReceived = totalRxBytes - previousRxBytes;
        // If the platform reports -1 because counting is unsupported, the baseline stays negative
        // and no sample is ever forwarded.
        if (previousRxBytes >= 0) {
            addSample(bytesReceived);
        }
        lastTotalRxBytes = totalRxBytes;
    }

    private synchronized void addSample(long bytesReceived) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        this.connectionClassManager.addSample(bytesReceived, elapsedRealtime - this.lastSampleTime);
        this.lastSampleTime = elapsedRealtime;
    }
}
