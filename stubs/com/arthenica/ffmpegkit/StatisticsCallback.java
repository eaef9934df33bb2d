// Stand-in for FFmpegKit's StatisticsCallback (FFmpegKit is not served): receives ffmpeg's progress.
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface StatisticsCallback {
    void apply(Statistics statistics);
}
