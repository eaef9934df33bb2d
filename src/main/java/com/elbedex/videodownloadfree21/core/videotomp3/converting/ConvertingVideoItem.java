package com.elbedex.videodownloadfree21.core.videotomp3.converting;

/**
 * One queued video-to-MP3 conversion. progress is a percent (0-100) that the statistics callback
 * sets; sessionId is set once its FFmpeg session starts.
 */
public class ConvertingVideoItem {
    public final int duration;
    public final long key;
    public final String path;
    public final String outputPath;
    public final String command;
    public long sessionId;
    public int progress;

    public ConvertingVideoItem(int duration, long key, String path, String outputPath, String command) {
        this.duration = duration;
        this.key = key;
        this.path = path;
        this.outputPath = outputPath;
        this.command = command;
    }
}
