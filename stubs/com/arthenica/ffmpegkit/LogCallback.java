// Stand-in for FFmpegKit's LogCallback (FFmpegKit is not served): receives each line ffmpeg logs.
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface LogCallback {
    void apply(Log log);
}
