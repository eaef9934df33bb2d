// Stand-in for FFmpegKit's FFmpegSessionCompleteCallback (FFmpegKit is not served): called once a session ends.
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
