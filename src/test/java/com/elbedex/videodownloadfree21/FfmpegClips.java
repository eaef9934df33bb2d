package com.elbedex.videodownloadfree21;

import static org.junit.Assert.assertEquals;

import java.io.File;

/**
 * Short test clips made with the system's ffmpeg, and the duration ffprobe reads from a file.
 */
public final class FfmpegClips {
    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(output, 0, process.waitFor());
        return output.trim();
    }

    /** A 64x64 test picture with a sine tone, seconds long. */
    public static File clip(File dir, String name, int seconds) throws Exception {
        File clip = new File(dir, name);
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=64x64",
                "-f", "lavfi", "-i", "sine=duration=" + seconds, "-shortest", "-pix_fmt", "yuv420p", clip.getPath());
        return clip;
    }

    public static double seconds(File media) throws Exception {
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=noprint_wrappers=1:nokey=1", media.getPath()));
    }

    /** The format ffprobe names, e.g. "mp3" or "mov,mp4,m4a,3gp,3g2,mj2". */
    public static String format(File media) throws Exception {
        return run("ffprobe", "-v", "error", "-show_entries", "format=format_name",
                "-of", "default=noprint_wrappers=1:nokey=1", media.getPath());
    }
}
