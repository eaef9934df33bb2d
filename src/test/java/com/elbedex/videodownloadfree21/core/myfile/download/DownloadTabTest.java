package com.elbedex.videodownloadfree21.core.myfile.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.trimmer.TrimmerActivity;
import com.elbedex.videodownloadfree21.streams.io.StoredDirectoryHelper;
import com.elbedex.videodownloadfree21.streams.io.StoredFileHelper;
import com.obnerex.player.PlayerActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import us.britevel.giga.get.DownloadMission;
import us.britevel.giga.service.DownloadManager;
import us.britevel.giga.service.DownloadManagerService;

// shown in an activity of its own, as MainActivity shows it for tab 1001.
@RunWith(RobolectricTestRunner.class)
public class DownloadTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final byte[] data = new byte[3000];
    // the slow file is served only once this opens, so its mission stays running meanwhile
    private final CountDownLatch slow = new CountDownLatch(1);
    private HttpServer server;
    private DownloadManagerService service;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            try {
                if (exchange.getRequestURI().getPath().startsWith("/slow")) slow.await();
                exchange.sendResponseHeaders(200, data.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(data);
                }
            } catch (Exception e) {
                // the client went away
            } finally {
                exchange.close();
            }
        });
        server.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.download_path_video_key), Uri.fromFile(folder()).toString()).commit();
        service = Robolectric.buildService(DownloadManagerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadManagerService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        slow.countDown();
        server.stop(0);
    }

    private File folder() {
        return new File(app.getExternalFilesDir(null), "Movies/DownloadVideo");
    }

    /** A download as the download sheet starts it. */
    private void download(String name, String path) throws Exception {
        StoredFileHelper file = new StoredDirectoryHelper(app, Uri.fromFile(folder()), "video").createFile(name, "mp4", false);
        Intent intent = new Intent(app, DownloadManagerService.class).setAction(Intent.ACTION_RUN)
                .putExtra("DownloadManagerService.extra.urls", new String[]{"http://127.0.0.1:" + server.getAddress().getPort() + path})
                .putExtra("DownloadManagerService.extra.kind", 'v')
                .putExtra("DownloadManagerService.extra.threads", 3)
                .putExtra("DownloadManagerService.extra.storageParentPath", file.getParentUri())
                .putExtra("DownloadManagerService.extra.storagePath", file.getUri())
                .putExtra("DownloadManagerService.extra.storageTag", file.getTag());
        service.onStartCommand(intent, 0, 1);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void menu(DownloadFragment tab, int item) {
        MenuBuilder menu = new MenuBuilder(tab.hostActivity);
        new MenuInflater(tab.hostActivity).inflate(R.menu.mnu_download_my_files, menu);
        new DownloadFragmentMenuCallback(tab).onMenuItemSelected(menu, menu.findItem(item));
    }

    private static void rowMenu(View row, String item) {
        row.findViewById(R.id.item_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).getTitle().toString().equals(item)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    @Test
    public void theTabListsMissionsPlaysAFinishedVideoPausesAndResumesAllAndDeletes() throws Exception {
        download("done (720p)_1.mp4", "/done.mp4");
        DownloadManager manager = service.downloadManager;
        await(() -> manager.finishedMissions.size() == 1);
        download("slow (720p)_2.mp4", "/slow.mp4");
        DownloadMission running = manager.pendingMissions.get(0);
        await(() -> running.running);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DownloadFragment tab = new DownloadFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadingFragment page = tab.downloadingFragment;
        RecyclerView list = page.binding.missionRecycler;

        // the running mission first, with its progress, then the finished one with its size
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("slow (720p)_2.mp4", text(row(list, 0), R.id.item_name));
        assertTrue(text(row(list, 0), R.id.item_status).startsWith("0%"));
        assertEquals("done (720p)_1.mp4", text(row(list, 1), R.id.item_name));

        // pause all, resume all
        menu(tab, R.id.mnu_pause_all);
        await(() -> text(row(list, 0), R.id.item_status).endsWith(app.getString(R.string.txt_paused)));
        assertFalse(running.running);
        menu(tab, R.id.mnu_resume_all);
        await(() -> running.running);
        slow.countDown();
        await(() -> manager.finishedMissions.size() == 2);

        // a finished video plays in the player
        int done = list.getAdapter().getItemCount() - 1;
        assertEquals("done (720p)_1.mp4", text(row(list, done), R.id.item_name));
        row(list, done).performClick();
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        File file = new File(folder(), "done (720p)_1.mp4");
        assertEquals(file.getPath(), play.getStringExtra("KEY_CURRENT_PATHS"));

        // cut opens the trimmer on the file
        rowMenu(row(list, done), app.getString(R.string.txt_cut));
        Intent cut = shadowOf(host).getNextStartedActivity();
        assertEquals(TrimmerActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(file.getPath(), cut.getStringExtra("VIDEO_PATH"));

        // delete hides the row at once and deletes the file once the undo time is over
        rowMenu(row(list, done), app.getString(R.string.txt_delete));
        assertEquals(1, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(file.exists());
        assertEquals(1, manager.finishedMissions.size());
    }
}
