// Stand-in for FFmpegKit's AsyncFFmpegExecuteTask (FFmpegKit is not served): runs a session, then its complete callback.
package com.arthenica.ffmpegkit;

public class AsyncFFmpegExecuteTask implements Runnable {
    private final FFmpegSession ffmpegSession;

    public AsyncFFmpegExecuteTask(FFmpegSession ffmpegSession) {
        this.ffmpegSession = ffmpegSession;
    }

    @Override
    public void run() {
        FFmpegKitConfig.ffmpegExecute(ffmpegSession);
        FFmpegSessionCompleteCallback callback = ffmpegSession.getCompleteCallback();
        if (callback != null) {
            try {
                callback.apply(ffmpegSession);
            } catch (Exception e) {
                android.util.Log.e(FFmpegKitConfig.TAG, "Exception thrown inside session complete callback.", e);
            }
        }
    }
}
