package us.britevel.giga.postprocessing;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;
import com.elbedex.videodownloadfree21.streams.io.SharpStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.util.concurrent.CountDownLatch;

import us.britevel.giga.get.DownloadMission;

/**
 * Post-processing by name, done by FFmpeg: "mp4D-mp4" and "webm" join the video-only stream
 * (url 0) and the audio stream (url 1); "mp4D-m4a" and "webm-ogg-d" rewrap an audio stream into
 * m4a and ogg. The streams are copied out of the mission's file, and FFmpeg's result replaces it.
 */
public class Postprocessing implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String name;
    public final String[] args;

    public Postprocessing(String name, String[] args) {
        this.name = name;
        this.args = args;
    }

    public static Postprocessing getAlgorithm(String name, String[] args) {
        switch (name) {
            case "mp4D-mp4":
            case "mp4D-m4a":
            case "webm":
            case "webm-ogg-d":
                return new Postprocessing(name, args);
            default:
                throw new IllegalArgumentException("Unknown post-processing: " + name);
        }
    }

    public void run(DownloadMission mission) throws IOException {
        String extension = name.equals("mp4D-m4a") ? ".m4a" : name.equals("webm-ogg-d") ? ".ogg" : name.equals("webm") ? ".webm" : ".mp4";
        File[] inputs = new File[mission.urls.length];
        File output = File.createTempFile("giga", extension);
        try (SharpStream file = mission.storage.getStream()) {
            StringBuilder command = new StringBuilder("-y");
            for (int i = 0; i < inputs.length; i++) {
                inputs[i] = File.createTempFile("giga", null);
                long end = i + 1 < inputs.length ? mission.offsets[i + 1] : mission.length;
                file.seek(mission.offsets[i]);
                try (FileOutputStream out = new FileOutputStream(inputs[i])) {
                    copy(file, end - mission.offsets[i], out);
                }
                command.append(" -i ").append(inputs[i].getPath());
            }
            if (inputs.length > 1) command.append(" -map 0:v -map 1:a");
            command.append(" -c copy ").append(output.getPath());

            CountDownLatch latch = new CountDownLatch(1);
            boolean[] success = new boolean[1];
            FFmpegKit.executeAsync(command.toString(), session -> {
                success[0] = ReturnCode.isSuccess(session.getReturnCode());
                latch.countDown();
            });
            try {
                latch.await();
            } catch (InterruptedException e) {
                throw new InterruptedIOException(name);
            }
            if (!success[0]) throw new IOException("FFmpeg failed: " + name);

            file.setLength(0);
            file.seek(0);
            byte[] buffer = new byte[DownloadMission.BUFFER_SIZE];
            try (FileInputStream in = new FileInputStream(output)) {
                int read;
                while ((read = in.read(buffer)) > 0) file.write(buffer, 0, read);
            }
            mission.length = output.length();
            mission.done = mission.length;
        } finally {
            output.delete();
            for (File input : inputs) {
                if (input != null) input.delete();
            }
        }
    }

    private static void copy(SharpStream in, long count, FileOutputStream out) throws IOException {
        byte[] buffer = new byte[DownloadMission.BUFFER_SIZE];
        while (count > 0) {
            int read = in.read(buffer, 0, (int) Math.min(buffer.length, count));
            if (read < 1) throw new IOException("Stream ends early");
            out.write(buffer, 0, read);
            count -= read;
        }
    }
}
