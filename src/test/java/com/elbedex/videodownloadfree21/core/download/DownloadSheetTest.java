package com.elbedex.videodownloadfree21.core.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.billing.BillingActivity2;
import com.elbedex.videodownloadfree21.core.search.SearchResultActivity;
import com.pridedex.source1.common.model.Stream;
import com.pridedex.source1.common.model.Video;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import us.britevel.giga.service.DownloadManager;
import us.britevel.giga.service.DownloadManagerService;

// The sheet's file names carry the time of the tap: instrumented, the sheet reads the host's clock,
// which the test sets, so it knows the name a tap will give.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.elbedex.videodownloadfree21.core.download")
public class DownloadSheetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final byte[] data = "a small video".getBytes();
    private HttpServer server;
    private DownloadManagerService service;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        });
        server.start();
        // the download folders, as the app's first start stores them
        File movies = new File(app.getExternalFilesDir(null), "Movies/DownloadVideo");
        File music = new File(app.getExternalFilesDir(null), "Music/DownloadVideo");
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.download_path_video_key), Uri.fromFile(movies).toString())
                .putString(app.getString(R.string.download_path_audio_key), Uri.fromFile(music).toString())
                .commit();
        service = Robolectric.buildService(DownloadManagerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadManagerService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private RecyclerView openSheet(SearchResultActivity activity, Video video) {
        activity.startDownload(video, "test", System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetDownloadFragment sheet = (BottomSheetDownloadFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("MyAppBottomSheetDownloadFragment");
        RecyclerView list = sheet.binding.rcVideoDownload;
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 900);
        return list;
    }

    /** The download the sheet asked the service for, handed to the service as Android would. */
    private void deliverDownload() {
        Intent intent;
        shadowOf(Looper.getMainLooper()).idle();
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (Intent.ACTION_RUN.equals(intent.getAction())) {
                service.onStartCommand(intent, 0, 1);
                return;
            }
        }
        throw new AssertionError("no download was started");
    }

    private Video video(String... resolutions) {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ArrayList<Stream> videos = new ArrayList<>();
        for (String resolution : resolutions) videos.add(new Stream("mp4", base + "/" + resolution + ".mp4", resolution, data.length, null));
        return new Video("archive.org", "moon", "https://archive.org/details/moon", "Moon: 1/2", "", 95, "",
                "", "", "Uploader", "", 0, true, "", videos, new ArrayList<>());
    }

    @Test
    public void aTappedStreamDownloadsAndHighResolutionsAreLockedWithAds() throws Exception {
        Video video = video("720p", "2160p");
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        // the remote switch that, with ads on (the default), locks 1440p and 2160p
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle state) {
                if (f instanceof BottomSheetDownloadFragment) ((BottomSheetDownloadFragment) f).config.videoOptionEnabled = true;
            }
        }, false);

        RecyclerView list = openSheet(activity, video);
        View locked = list.getChildAt(1);
        assertEquals("2160p", ((TextView) locked.findViewById(R.id.txt_name_type)).getText().toString());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.img_premium).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img_premium).getVisibility());
        locked.performClick();
        assertEquals(BillingActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        openSheet(activity, video).getChildAt(0).performClick();
        deliverDownload();
        DownloadManager manager = service.downloadManager;
        await(() -> manager.finishedMissions.size() == 1);
        File file = manager.finishedMissions.get(0).storage.file;
        assertTrue(file.getName(), file.getName().matches("Moon_ 1_2 \\(720p\\)_\\d+\\.mp4"));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void anExistingFileIsOverwrittenOnlyAfterAsking() throws Exception {
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        RecyclerView list = openSheet(activity, video("720p"));
        SystemClock.setCurrentTimeMillis(ShadowSystem.currentTimeMillis() + 1000);
        File file = new File(app.getExternalFilesDir(null), "Movies/DownloadVideo/Moon_ 1_2 (720p)_" + ShadowSystem.currentTimeMillis() + ".mp4");
        assertTrue(file.getParentFile().mkdirs());
        Files.write(file.toPath(), "old".getBytes());

        list.getChildAt(0).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.overwrite_unrelated_warning), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        deliverDownload();
        DownloadManager manager = service.downloadManager;
        await(() -> manager.finishedMissions.size() == 1);
        assertEquals(file, manager.finishedMissions.get(0).storage.file);
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
    }
}
