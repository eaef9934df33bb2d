// Stand-in for FFmpegKit's Statistics (FFmpegKit is not served): one progress report of a running ffmpeg.
package com.arthenica.ffmpegkit;

public class Statistics {
    private final long sessionId;
    private final long size;
    private final double time;
    private final double bitrate;
    private final double speed;

    /** size in bytes, time in milliseconds, bitrate in kbit/s, speed as a multiple of real time. */
    public Statistics(long sessionId, long size, double time, double bitrate, double speed) {
        this.sessionId = sessionId;
        this.size = size;
        this.time = time;
        this.bitrate = bitrate;
        this.speed = speed;
    }

    public long getSessionId() {
        return sessionId;
    }

    public long getSize() {
        return size;
    }

    public double getTime() {
        return time;
    }

    public double getBitrate() {
        return bitrate;
    }

    public double getSpeed() {
        return speed;
    }
}
