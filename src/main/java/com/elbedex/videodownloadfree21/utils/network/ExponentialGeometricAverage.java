/*
 * Keeps a running geometric mean of measurements by averaging their logarithms. Early values get
 * shrinking weights, and from the twenty-second value each new one gets a fixed 5% weight in log
 * space.
 */
package com.elbedex.videodownloadfree21.utils.network;

public class ExponentialGeometricAverage {
    public int count;
    public double geometricAverage = -1.0d;
    public final int windowSize = (int) Math.ceil(20.0d);

    public final void addValue(double measurement) {
        if (this.count > this.windowSize) {
            this.geometricAverage = Math.exp((Math.log(this.geometricAverage) * 0.95d) + (Math.log(measurement) * 0.05d));
        } else {
            int previousCount = this.count;
            if (previousCount > 0) {
                double samples = previousCount;
                // For example, at count 1 the weight is 0.475, so the new value weighs 0.525; at
                // count 20 it weighs 0.095.
                double weight = (0.95d * samples) / (samples + 1.0d);
                this.geometricAverage = Math.exp((Math.log(this.geometricAverage) * weight) + (Math.log(measurement) * (1.0d - weight)));
            } else {
                this.geometricAverage = measurement;
            }
        }
        this.count++;
    }
}
