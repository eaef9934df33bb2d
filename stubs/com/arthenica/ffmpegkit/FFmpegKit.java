// Stand-in for FFmpegKit (not served): runs the ffmpeg program of the system (Debian's ffmpeg) with the arguments given.
package com.arthenica.ffmpegkit;

public class FFmpegKit {
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        return executeWithArgumentsAsync(FFmpegKitConfig.parseArguments(command), completeCallback, null, null);
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                                                          LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(arguments, completeCallback, logCallback, statisticsCallback,
                FFmpegKitConfig.getLogRedirectionStrategy());
        FFmpegKitConfig.asyncFFmpegExecute(session);
        return session;
    }

    /** Stops the session's ffmpeg (or keeps it from starting); the session then ends with return code 255. */
    public static void cancel(long sessionId) {
        FFmpegKitConfig.cancel(sessionId);
    }
}
