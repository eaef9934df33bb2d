/*
 * Classifies bandwidth into a ConnectionQuality from timed byte counts. addSample turns each
 * sample into kilobits per second and folds it into an exponential geometric average, and
 * computeQuality maps that average to a band. A new band is not applied at once: a transition must
 * keep seeing the same pending band until stableCount reaches five and shouldChangeQuality agrees.
 * Only then is currentQuality replaced and every listener called. All shared state is read and
 * written under the instance lock of the synchronized methods.
 */
package com.elbedex.videodownloadfree21.utils.network;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public class ConnectionClassManager {
    /**
     * Band the manager is moving toward; it is only meaningful while transitioning is true.
     */
    public AtomicReference<ConnectionQuality> pendingQuality;
    /**
     * Samples seen during a transition. It is reset to 1 when a transition ends, so a later
     * transition needs one sample fewer than the first.
     */
    public int stableCount;
    public volatile boolean transitioning = false;
    public final AtomicReference<ConnectionQuality> currentQuality = new AtomicReference<>(ConnectionQuality.UNKNOWN);
    public final ExponentialGeometricAverage average = new ExponentialGeometricAverage();
    public final ArrayList<ConnectionClassStateChangeListener> listeners = new ArrayList<>();

    /**
     * Holder idiom: the single shared manager is created when this nested class is first loaded.
     */
    public static class ConnectionClassManagerHolder {
        public static final ConnectionClassManager INSTANCE = new ConnectionClassManager();
    }

    public interface ConnectionClassStateChangeListener {
        void onBandwidthStateChange();
    }

    /**
     * Zero durations are skipped entirely, which also avoids dividing by zero.
     */
    public final synchronized void addSample(long bytes, long timeInMs) {
        if (timeInMs != 0) {
            double byteCount = bytes;
            double duration = timeInMs;
            // Bytes per millisecond times eight is kilobits per second; for example, 125000 bytes
            // in 1000 ms gives 1000, which falls in the GOOD band.
            double bandwidth = ((byteCount * 1.0d) / duration) * 8.0d;
            // Rates under 10 kbps are dropped and never reach the average.
            if (bandwidth < 10.0d) {
                return;
            }
            this.average.addValue(bandwidth);
            if (this.transitioning) {
                this.stableCount++;
                // A sample in a different band cancels the transition; the next sample may start a
                // new one.
                if (computeQuality() != this.pendingQuality.get()) {
                    this.transitioning = false;
                    this.stableCount = 1;
                }
                // When hysteresis refuses, the transition stays open and is retried on every later
                // sample.
                if (this.stableCount >= 5.0d && shouldChangeQuality()) {
                    this.transitioning = false;
                    this.stableCount = 1;
                    this.currentQuality.set(this.pendingQuality.get());
                    Iterator<ConnectionClassStateChangeListener> it = this.listeners.iterator();
                    while (it.hasNext()) {
                        ConnectionClassStateChangeListener next = it.next();
                        ConnectionQuality connectionQuality = this.currentQuality.get();
                        next.onBandwidthStateChange();
                    }
                }
            } else if (this.currentQuality.get() == computeQuality()) {
            } else {
                // Starts a transition without touching stableCount, which begins at 0 before any
                // transition.
                this.transitioning = true;
                this.pendingQuality = new AtomicReference<>(computeQuality());
            }
        }
    }

    /**
     * The average starts at -1, so UNKNOWN is returned until the first accepted sample.
     */
    public final synchronized ConnectionQuality computeQuality() {
        ExponentialGeometricAverage exponentialGeometricAverage = this.average;
        if (exponentialGeometricAverage == null) {
            return ConnectionQuality.UNKNOWN;
        }
        double average = exponentialGeometricAverage.geometricAverage;
        if (average < 0.0d) {
            return ConnectionQuality.UNKNOWN;
        }
        // Bands are half-open in kbps: for example, 149 is POOR and 150 is MODERATE.
        if (average < 150.0d) {
            return ConnectionQuality.POOR;
        }
        if (average < 550.0d) {
            return ConnectionQuality.MODERATE;
        }
        if (average < 2000.0d) {
            return ConnectionQuality.GOOD;
        }
        return ConnectionQuality.EXCELLENT;
    }

    // Hysteresis: switch only once the average has left the current quality's band by a margin.
    private boolean shouldChangeQuality() {
        ExponentialGeometricAverage exponentialGeometricAverage = this.average;
        if (exponentialGeometricAverage == null) {
            return false;
        }
        // Ordinals 0 to 3 are POOR through EXCELLENT; EXCELLENT's upper bound is the largest float
        // value.
        int ordinal = this.currentQuality.get().ordinal();
        double lowerBound;
        double upperBound = 150.0d;
        if (ordinal == 0) {
            lowerBound = 0.0d;
        } else if (ordinal == 1) {
            lowerBound = 150.0d;
            upperBound = 550.0d;
        } else if (ordinal == 2) {
            lowerBound = 550.0d;
            upperBound = 2000.0d;
        } else if (ordinal == 3) {
            lowerBound = 2000.0d;
            upperBound = 3.4028234663852886E38d;
        } else {
            // an unknown quality has no band, so always switch
            return true;
        }
        double value = exponentialGeometricAverage.geometricAverage;
        if (value > upperBound) {
            // Rising needs a 25% overshoot: from MODERATE, 650 exceeds 550 but not 687.5, so it
            // returns false.
            return value > upperBound * 1.25d;
        }
        // Falling needs a 20% undershoot: from MODERATE, the average must drop below 120. POOR has
        // a lower bound of 0, so it can only move up.
        return value < lowerBound * 0.8d;
    }
}
