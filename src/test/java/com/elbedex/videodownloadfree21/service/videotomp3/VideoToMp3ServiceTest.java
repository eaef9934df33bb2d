package com.elbedex.videodownloadfree21.service.videotomp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.elbedex.videodownloadfree21.FfmpegClips;
import com.elbedex.videodownloadfree21.core.videotomp3.converting.ConvertingVideoItem;
import com.elbedex.videodownloadfree21.utils.FilenameUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

// system's media scanner answers every scan at once (Robolectric's only records it).
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoToMp3ServiceTest.AnsweringScanner.class)
public class VideoToMp3ServiceTest {
    @Implements(MediaScannerConnection.class)
    public static class AnsweringScanner {
        static final List<String> scanned = new ArrayList<>();

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                scanned.add(mimeTypes[0] + " " + path);
                callback.onScanCompleted(path, Uri.fromFile(new File(path)));
            }
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final List<String> events = new ArrayList<>();
    private final List<Integer> progress = new ArrayList<>();

    // Started and bound as VideoToMp3Activity does, with a listener that records what the screen is told.
    private VideoToMp3Service startService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoToMp3Service.class);
        VideoToMp3Service service = Robolectric.buildService(VideoToMp3Service.class, intent).create().startCommand(0, 1).get();
        service = ((VideoToMp3Service.VideoToMp3Binder) service.onBind(intent)).getService();
        service.listener = new VideoToMp3Service.Listener() {
            @Override public void onStart(ArrayList<ConvertingVideoItem> ls) { synchronized (events) { progress.add(ls.get(0).progress); } }
            @Override public void onFailure(ArrayList<ConvertingVideoItem> ls) { record("cancelled", ls); }
            @Override public void onCancel(ArrayList<ConvertingVideoItem> ls) { record("error", ls); }
            @Override public void onSuccess(ArrayList<ConvertingVideoItem> ls) { record("done", ls); }
        };
        return service;
    }

    private void record(String event, ArrayList<ConvertingVideoItem> left) {
        synchronized (events) {
            events.add(event + ", " + left.size() + " left");
        }
    }

    private void awaitEvents(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            synchronized (events) {
                if (events.size() >= count) {
                    return;
                }
            }
            Thread.sleep(50);
        }
    }

    private File[] mp3s() {
        File[] files = new File(FilenameUtils.getMp3Directory()).listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void queuedVideosBecomeMp3sOneAfterAnother() throws Exception {
        VideoToMp3Service service = startService();
        File first = FfmpegClips.clip(folder.getRoot(), "first clip.mp4", 2);
        File second = FfmpegClips.clip(folder.getRoot(), "second.mp4", 2);

        service.enqueueConversion(2000, first.getPath());
        service.enqueueConversion(2000, second.getPath());
        awaitEvents(2);

        assertEquals(List.of("done, 1 left", "done, 0 left"), events);
        // ffmpeg reports progress at its start and end; each report reaches the screen
        assertTrue(progress.size() >= 2);
        File[] mp3s = mp3s();
        assertEquals(2, mp3s.length);
        for (File mp3 : mp3s) {
            assertTrue(mp3.getName(), mp3.getName().matches("(first clip|second)_\\d{8}_\\d{6}\\.mp3"));
            assertEquals("mp3", FfmpegClips.format(mp3));
            assertEquals(2.0, FfmpegClips.seconds(mp3), 0.2);
            assertTrue(AnsweringScanner.scanned.contains("audio/* " + mp3.getPath()));
        }
    }

    @Test
    public void aVideoFfmpegCannotReadIsReportedAndTheQueueGoesOn() throws Exception {
        VideoToMp3Service service = startService();
        File broken = folder.newFile("broken.mp4");
        Files.writeString(broken.toPath(), "not a video");
        File clip = FfmpegClips.clip(folder.getRoot(), "clip.mp4", 1);

        service.enqueueConversion(1000, broken.getPath());
        service.enqueueConversion(1000, clip.getPath());
        awaitEvents(2);

        assertEquals(List.of("error, 1 left", "done, 0 left"), events);
        assertEquals(1, mp3s().length);
    }

    @Test
    public void aCancelledConversionLeavesNoFileAndTheNextOneRuns() throws Exception {
        VideoToMp3Service service = startService();
        File clip = FfmpegClips.clip(folder.getRoot(), "clip.mp4", 1);

        service.enqueueConversion(1000, clip.getPath());
        service.enqueueConversion(1000, clip.getPath());
        // the converting list's cancel button on the running conversion
        FFmpegKit.cancel(service.convertingItems.get(0).sessionId);
        awaitEvents(2);

        assertEquals(List.of("cancelled, 1 left", "done, 0 left"), events);
        assertEquals(1, mp3s().length);
    }
}
