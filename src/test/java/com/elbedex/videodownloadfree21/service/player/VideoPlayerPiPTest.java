package com.elbedex.videodownloadfree21.service.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.elbedex.videodownloadfree21.FfmpegClips;
import com.elbedex.videodownloadfree21.service.VideoPlayingService;
import com.norlavik.DesCipher;
import com.pridedex.source1.lib.core.LibService;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerPiPTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    static String streamUrl;

    /** The outside extractor library's getLink, as the search source loads it: its stream is on this machine. */
    public static String getLink(String url) {
        return "{\"id\":\"v1\",\"url\":\"" + url + "\",\"name\":\"Night sky\",\"uploaderName\":\"Ann\",\"duration\":3,"
                + "\"videoStreams\":[{\"url\":\"" + streamUrl + "\",\"resolution\":\"360p\","
                + "\"mediaFormat\":{\"id\":0,\"name\":\"MPEG-4\",\"suffix\":\"mp4\"}}],\"videoOnlyStreams\":[],\"audioStreams\":[]}";
    }

    @Test
    public void aSearchResultPlaysFromTheLocalServerAndPausesFromTheNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] clip = Files.readAllBytes(FfmpegClips.clip(dir.getRoot(), "clip.mp4", 3).toPath());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clip.mp4", exchange -> {
            exchange.sendResponseHeaders(200, clip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(clip);
            }
        });
        server.start();
        streamUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/clip.mp4";
        // The "yt" source, with its extractor library loaded.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getPackageName(), DesCipher.encryptDes("{\"usingY\":\"1\"}")).commit();
        LibService.get().ExtractorHelper_getLink = VideoPlayerPiPTest.class.getMethod("getLink", String.class);
        LibService.get().initLibSuccess = true;
        VideoPlayingService service = Robolectric.setupService(VideoPlayingService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VideoPlayingService.class), service.onBind(null));

        // As the search results open it.
        Intent intent = new Intent(app, VideoPlayerPiP.class).putExtra("KEY_VIDEO_URL", "https://www.youtube.com/watch?v=v1")
                .putExtra("KEY_VIDEO_ID", "v1").putExtra("KEY_VIDEO_NAME", "Night sky").putExtra("KEY_LIST_SEARCH", "[]");
        ActivityController<VideoPlayerPiP> controller = Robolectric.buildActivity(VideoPlayerPiP.class, intent).setup();
        waitFor(() -> VideoPlayerPiP.exoPlayer.isPlaying() && title(service).equals("Night sky"));
        assertEquals("Night sky", controller.get().binding.tvVideoName.getText().toString());

        // The notification's play/pause button pauses it.
        Notification.Action toggle = shadowOf(service).getLastForegroundNotification().actions[0];
        service.onStartCommand(shadowOf(toggle.actionIntent).getSavedIntent(), 0, 1);
        assertFalse(VideoPlayerPiP.isPlaying);
        waitFor(() -> !VideoPlayerPiP.exoPlayer.isPlaying());

        controller.pause().stop().destroy();
        server.stop(0);
        LibService.get().removeInstance();
    }

    private static String title(VideoPlayingService service) {
        Notification n = shadowOf(service).getLastForegroundNotification();
        return n == null ? "" : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
