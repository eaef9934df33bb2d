package com.elbedex.videodownloadfree21.service.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.elbedex.videodownloadfree21.core.more.MoreFragment;
import com.elbedex.videodownloadfree21.core.musiccontroller.MusicControllerFragment;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.service.ScreenStateReceiver;
import com.elbedex.videodownloadfree21.utils.SharedPreferencesAES256Helper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private MusicService service;
    private final ArrayList<AudioEntity> songs = new ArrayList<>();

    /** Three 5-second tones, and the service the app binds to. */
    @Before
    public void setUp() throws Exception {
        for (String name : new String[] {"one", "two", "three"}) {
            File file = new File(dir.getRoot(), name + ".wav");
            Process ffmpeg = new ProcessBuilder("ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i", "sine=duration=5",
                    file.getPath()).inheritIO().start();
            assertEquals(0, ffmpeg.waitFor());
            songs.add(new AudioEntity(name, name, "", file.getPath(), "artist", "0:05", "album", 5000));
        }
        service = Robolectric.setupService(MusicService.class);
        MusicPlayerRemote.service = service;
    }

    @After
    public void tearDown() {
        MusicPlayerRemote.service = null;
    }

    @Test
    public void aQueuePlaysTheChosenSongAndNextPreviousSeekShuffleRepeatFollowTheRules() throws Exception {
        MusicPlayerRemote.openQueue(1, songs);
        assertEquals("two", service.getCurrentSong().getTitle());
        assertTrue(MusicPlayerRemote.isPlaying());
        waitFor(() -> service.getDuration() > 0);
        service.seek(2000);
        assertTrue(MusicPlayerRemote.getCurrentPosition() >= 2000);

        service.playNextSong(true);
        service.playNextSong(true); // repeat off: the last song stays
        assertEquals(2, service.getPosition());
        service.setRepeatMode(1);
        service.playNextSong(true); // repeat all: wraps to the first
        assertEquals(0, service.getPosition());
        service.playPreviousSong();
        assertEquals("three", service.getCurrentSong().getTitle());

        service.setShuffleMode(1); // the playing song moves to the front of a shuffled queue
        assertEquals(0, service.getPosition());
        assertEquals("three", service.getCurrentSong().getTitle());
        service.setShuffleMode(0); // back to the original order
        assertEquals(songs, service.playingQueue);
        assertEquals(2, service.getPosition());
    }

    @Test
    public void theMiniPlayerButtonsDriveTheService() {
        SharedPreferencesAES256Helper.instance = null;
        MusicPlayerRemote.openQueue(0, songs);
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        MusicControllerFragment fragment = new MusicControllerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MusicController controller = fragment.binding.musicController;
        assertEquals("one", controller.binding.nameText.getText().toString());

        controller.binding.nextImage.performClick();
        assertEquals("two", service.getCurrentSong().getTitle());
        assertEquals("two", controller.binding.nameText.getText().toString());
        controller.binding.repeatImage.performClick();
        assertEquals(1, service.repeatMode);
        controller.binding.shuffleImage.performClick();
        assertEquals(1, service.shuffleMode);
        controller.binding.playImage.performClick();
        assertFalse(MusicPlayerRemote.isPlaying());
        controller.binding.closeImage.performClick(); // close empties the queue
        assertTrue(service.playingQueue.isEmpty());
    }

    @Test
    public void whilePlayingTheNotificationShowsTheSongAndItsActionsReachTheService() throws Exception {
        MusicPlayerRemote.openQueue(0, songs);
        waitFor(() -> title().equals("one"));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(4, notification.actions.length);

        Notification.Action next = notification.actions[2];
        service.onStartCommand(shadowOf(next.actionIntent).getSavedIntent(), 0, 1);
        waitFor(() -> title().equals("two"));
        Notification.Action playPause = shadowOf(service).getLastForegroundNotification().actions[1];
        service.onStartCommand(shadowOf(playPause.actionIntent).getSavedIntent(), 0, 2);
        assertFalse(service.isPlaying());
    }

    @Test
    public void headsetClicksToggleSkipAndRewind() {
        MediaButtonIntentReceiver receiver = new MediaButtonIntentReceiver();
        assertEquals("com.elbedex.videodownloadfree21.togglepause", clicks(receiver, 1));
        assertEquals("com.elbedex.videodownloadfree21.skip", clicks(receiver, 2));
        assertEquals("com.elbedex.videodownloadfree21.rewind", clicks(receiver, 3));
    }

    @Test
    public void screenOffPausesUnlessPlayOnTheLockScreenIsAllowed() {
        MusicPlayerRemote.openQueue(0, songs);
        ScreenStateReceiver receiver = new ScreenStateReceiver();
        receiver.allowPlayOnLockScreen = true; // MainActivity's "play on lock screen" setting
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertTrue(MusicPlayerRemote.isPlaying());
        receiver.allowPlayOnLockScreen = false;
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(MusicPlayerRemote.isPlaying());
    }

    @Test
    public void theSleepTimerPausesPlaybackAtZero() {
        SharedPreferencesAES256Helper.instance = null;
        MusicPlayerRemote.openQueue(0, songs);
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        MoreFragment more = new MoreFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, more).commitNow();
        more.binding.llSleepTimer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MoreFragment.sleepRemainingSeconds = 2000; // milliseconds, as the picker leaves them
        more.sleepSwitch.setChecked(true);
        assertTrue(MusicPlayerRemote.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(MusicPlayerRemote.isPlaying());
    }

    /** Presses the headset button count times within the click window and returns the command sent. */
    private String clicks(MediaButtonIntentReceiver receiver, int count) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the last command's reset runs
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < count; i++) {
            KeyEvent down = new KeyEvent(time + i * 100, time + i * 100, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK, 0);
            receiver.onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, down));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return shadowOf(app).getNextStartedService().getAction();
    }

    private String title() {
        Notification n = shadowOf(service).getLastForegroundNotification();
        return n == null ? "" : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
