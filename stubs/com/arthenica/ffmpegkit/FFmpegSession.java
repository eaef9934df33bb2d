// Stand-in for FFmpegKit's FFmpegSession (FFmpegKit is not served): one ffmpeg run, its callbacks and return code.
package com.arthenica.ffmpegkit;

import java.util.concurrent.atomic.AtomicLong;

public class FFmpegSession {
    private static final AtomicLong sessionIdGenerator = new AtomicLong(1);

    private final long sessionId = sessionIdGenerator.getAndIncrement();
    final String[] arguments;
    private final FFmpegSessionCompleteCallback completeCallback;
    final LogCallback logCallback;
    final StatisticsCallback statisticsCallback;
    final LogRedirectionStrategy logRedirectionStrategy;
    volatile ReturnCode returnCode;

    public FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback,
                         StatisticsCallback statisticsCallback, LogRedirectionStrategy logRedirectionStrategy) {
        this.arguments = arguments;
        this.completeCallback = completeCallback;
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
        this.logRedirectionStrategy = logRedirectionStrategy;
    }

    public long getSessionId() {
        return sessionId;
    }

    public FFmpegSessionCompleteCallback getCompleteCallback() {
        return completeCallback;
    }

    /** Null until the run ends, and still null when ffmpeg could not be started. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }
}
