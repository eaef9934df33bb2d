package us.britevel.giga.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.elbedex.videodownloadfree21.streams.io.StoredDirectoryHelper;
import com.elbedex.videodownloadfree21.streams.io.StoredFileHelper;
import com.google.gson.Gson;
import com.pridedex.source1.common.model.Stream;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import us.britevel.giga.get.DownloadMission;
import us.britevel.giga.get.DownloadMissionKt;
import us.britevel.giga.get.MissionRecoveryInfo;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerServiceTest {
    private final byte[] data = new byte[3 * DownloadMission.BLOCK_SIZE - 1000];
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<>());
    // until this opens, blocks after the first come slowly, so the download can be paused halfway
    private final CountDownLatch gate = new CountDownLatch(1);
    private Context context;
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        context = RuntimeEnvironment.getApplication();
        new Random(7).nextBytes(data);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/video.mp4", this::serveRange);
        server.createContext("/gone.mp4", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    private void serveRange(HttpExchange exchange) {
        try {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            String[] bounds = range.substring("bytes=".length()).split("-", -1);
            int start = Integer.parseInt(bounds[0]);
            int end = bounds[1].isEmpty() ? data.length - 1 : Integer.parseInt(bounds[1]);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
            exchange.sendResponseHeaders(206, end - start + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int sent = 0, n; sent <= end - start; sent += n) {
                    boolean slow = start > 0 && gate.getCount() > 0;
                    n = slow ? Math.min(1000, end - start + 1 - sent) : end - start + 1 - sent;
                    out.write(data, start + sent, n);
                    out.flush();
                    if (slow) Thread.sleep(5);
                }
            }
        } catch (Exception e) {
            // the client went away (paused, or it only wanted the headers)
        } finally {
            exchange.close();
        }
    }

    @After
    public void stop() {
        gate.countDown();
        server.stop(0);
    }

    /** Starts the service the way DownloadSupport.startDownload does, for a file it created. */
    private ServiceController<DownloadManagerService> startDownload(String name, String psName, String... paths) throws Exception {
        File folder = new File(context.getExternalFilesDir(null), "Movies/DownloadVideo");
        StoredFileHelper file = new StoredDirectoryHelper(context, Uri.fromFile(folder), "video")
                .createFile(name, "mp4", false);
        Intent intent = new Intent(context, DownloadManagerService.class);
        intent.setAction(Intent.ACTION_RUN);
        String[] urls = new String[paths.length];
        for (int i = 0; i < paths.length; i++) urls[i] = "http://127.0.0.1:" + server.getAddress().getPort() + paths[i];
        intent.putExtra("DownloadManagerService.extra.urls", urls);
        intent.putExtra("DownloadManagerService.extra.kind", 'v');
        intent.putExtra("DownloadManagerService.extra.threads", 3);
        intent.putExtra("DownloadManagerService.extra.source", "source");
        intent.putExtra("DownloadManagerService.extra.postprocessingName", psName);
        intent.putExtra("DownloadManagerService.extra.postprocessingArgs", (String[]) null);
        intent.putExtra("DownloadManagerService.extra.nearLength", 0L);
        intent.putExtra("DownloadManagerService.extra.recoveryInfo", new Gson().toJson(new MissionRecoveryInfo[]{
                new MissionRecoveryInfo(new Stream("mp4", urls[0], "720p", 0, null), true)}));
        intent.putExtra("DownloadManagerService.extra.storageParentPath", file.getParentUri());
        intent.putExtra("DownloadManagerService.extra.storagePath", file.getUri());
        intent.putExtra("DownloadManagerService.extra.storageTag", file.getTag());
        return Robolectric.buildService(DownloadManagerService.class, intent).create().startCommand(0, 1);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification notification(int id) {
        return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(id);
    }

    @Test
    public void downloadSurvivesPauseAndRestartAndFinishes() throws Exception {
        ServiceController<DownloadManagerService> first = startDownload("clip (720p)_1.mp4", null, "/video.mp4");
        DownloadMission mission = first.get().downloadManager.pendingMissions.get(0);
        await(() -> mission.blocks != null && mission.blocks.length == 3 && mission.blocks[0] == -1);

        // pause all, as the Download tab's menu does, then the service ends while paused
        boolean[] paused = new boolean[1];
        first.get().missionListeners.add(msg -> paused[0] |= msg.what == DownloadMission.MESSAGE_PAUSED);
        first.get().downloadManager.pauseAllMissions(false);
        await(() -> paused[0]);
        gate.countDown();
        first.destroy();

        DownloadManager manager = Robolectric.buildService(DownloadManagerService.class).create().get().downloadManager;
        DownloadMission restored = manager.pendingMissions.get(0);
        assertFalse(restored.running);
        assertFalse(restored.isFinished());
        // resume all, as the menu does, tapped twice while a thread of the earlier run still ends
        Thread ending = new Thread(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException ignored) {
            }
        });
        ending.start();
        restored.threads = new Thread[]{ending};
        DownloadMissionKt.start(restored);
        DownloadMissionKt.start(restored);
        await(() -> manager.finishedMissions.size() == 1);

        File file = manager.finishedMissions.get(0).storage.file;
        assertEquals("clip (720p)_1.mp4", file.getName());
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        assertTrue(manager.pendingMissions.isEmpty());
        // the first block was fetched once: the resumed download went on from where it stopped
        assertEquals(1, Collections.frequency(ranges, "bytes=0-" + (DownloadMission.BLOCK_SIZE - 1)));
        // and the block cut short was fetched once more, by one run alone
        assertEquals(2, Collections.frequency(ranges, "bytes=" + DownloadMission.BLOCK_SIZE + "-" + (2 * DownloadMission.BLOCK_SIZE - 1)));
        assertEquals("Download finished", notification(1001).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("clip (720p)_1.mp4", notification(1001).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // still finished after another restart
        DownloadManager later = Robolectric.buildService(DownloadManagerService.class).create().get().downloadManager;
        assertEquals(file, later.finishedMissions.get(0).storage.file);
    }

    @Test
    public void failingUrlEndsAsFailedWithNotification() throws Exception {
        DownloadManagerService service = startDownload("gone (720p)_1.mp4", null, "/gone.mp4").get();
        DownloadMission mission = service.downloadManager.pendingMissions.get(0);
        await(() -> notification(1002) != null);

        assertEquals(404, mission.errCode);
        assertFalse(mission.running);
        assertTrue(service.downloadManager.finishedMissions.isEmpty());
        assertEquals("Download failed", notification(1002).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("gone (720p)_1.mp4", notification(1002).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** Serves a file that ffmpeg makes, whole (no ranges, so it is fetched in one piece). */
    private void serveMedia(String path, String ffmpegArgs) throws Exception {
        File file = new File(context.getCacheDir(), path.substring(1));
        List<String> command = new ArrayList<>(List.of("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i"));
        command.addAll(List.of(ffmpegArgs.split(" ")));
        command.add(file.getPath());
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
        byte[] bytes = Files.readAllBytes(file.toPath());
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @Test
    public void videoOnlyStreamIsJoinedWithItsAudio() throws Exception {
        serveMedia("/video-only.mp4", "testsrc=duration=1:size=64x48:rate=5 -c:v mpeg4");
        serveMedia("/audio.m4a", "sine=duration=1 -c:a aac");
        DownloadManager manager = startDownload("song (240p)_1.mp4", "mp4D-mp4", "/video-only.mp4", "/audio.m4a").get().downloadManager;
        await(() -> manager.finishedMissions.size() == 1);

        File file = manager.finishedMissions.get(0).storage.file;
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0",
                file.getPath()).start();
        assertEquals("video\naudio\n", new String(probe.getInputStream().readAllBytes()));
        assertEquals(file.length(), manager.finishedMissions.get(0).length);
    }
}
