/*
 * Holds elapsed-time state. toString adds stored elapsedTime to the time since startTime while
 * running; for example, 500 stored plus 250 running gives "750 millis".
 */
package com.elbedex.videodownloadfree21.service.music;

public class StopWatch {
    public long elapsedTime = 0;
    public boolean running = false;
    public long startTime;

    public String toString() {
        synchronized (this) {
            long j;
            if (running) {
                j = System.currentTimeMillis() - startTime;
            } else {
                j = 0;
            }
            return String.format("%d millis", elapsedTime + j);
        }
    }
}
