package com.obnerex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.media3.common.Player;

import com.google.gson.Gson;
import com.obnerex.player.service.VideoPlayingService;

import java.io.File;
import java.util.List;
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
public class PlayerActivityTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void aTappedVideoPlaysAndTheNotificationMovesToTheNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String a = clip("first.mp4"), b = clip("second.mp4");
        VideoPlayingService service = Robolectric.setupService(VideoPlayingService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VideoPlayingService.class), service.onBind(null));

        // As the Video tab's tap starts it: the list in the preferences, the tapped path in the intent.
        app.getSharedPreferences("SHARE_PREFERENCE_NAME", 0).edit()
                .putString("KEY_CURRENT_PATHS", new Gson().toJson(List.of(a, b))).apply();
        Intent intent = new Intent(app, PlayerActivity.class).setAction(Intent.ACTION_VIEW).putExtra("KEY_CURRENT_PATHS", a);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();

        waitFor(() -> PlayerActivity.player.getPlaybackState() == Player.STATE_READY && title(service).equals("first.mp4"));
        assertEquals(a, PlayerActivity.player.getCurrentMediaItem().localConfiguration.uri.getPath());
        assertTrue(PlayerActivity.player.getPlayWhenReady());

        // A double tap on the right half seeks 10 s forward and shows how far.
        PlayerActivity activity = controller.get();
        float x = activity.playerView.getWidth() * 0.75f;
        PlayerActivity.player.pause(); // a paused player stays at the seek target
        long position = PlayerActivity.player.getCurrentPosition();
        for (long t : new long[] {0, 100}) {
            activity.playerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
            activity.playerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 10, 0));
        }
        assertEquals(position + 10000, PlayerActivity.player.getCurrentPosition());
        assertEquals("10 seconds", activity.secondsView.getTextView().getText().toString());

        // Next in the notification moves to the second file, and the notification follows.
        press(service, 2);
        waitFor(() -> title(service).equals("second.mp4"));
        assertEquals(b, PlayerActivity.currentPlayingPath);

        // Quit closes the player, and the screens that look for an open one find none.
        press(service, 3);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertNull(PlayerActivity.w0);
        assertNull(PlayerActivity.player);
    }

    private String clip(String name) throws Exception {
        File file = new File(dir.getRoot(), name);
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=duration=12:size=64x64",
                "-pix_fmt", "yuv420p", file.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        return file.getPath();
    }

    private static void press(VideoPlayingService service, int action) {
        Notification.Action button = shadowOf(service).getLastForegroundNotification().actions[action];
        service.onStartCommand(shadowOf(button.actionIntent).getSavedIntent(), 0, action);
    }

    private static String title(VideoPlayingService service) {
        Notification n = shadowOf(service).getLastForegroundNotification();
        return n == null ? "" : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
