package com.obnerex.player;

import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnerex.player.dtpv.youtube.views.SecondsView;
import com.obnerex.player.event.UpdateCurrentPlayingVideoEvent;
import com.obnerex.player.service.VideoPlayingNotificationImpl24;
import com.obnerex.player.service.VideoPlayingService;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays local video files. The intent extra KEY_CURRENT_PATHS names the file to start with; the
 * whole list is the JSON array its callers store under the same key in SHARE_PREFERENCE_NAME.
 */
public class PlayerActivity extends AppCompatActivity implements VideoPlayingService.Listener, ServiceConnection {

    /** The open player, null while none is open. */
    public static PlayerActivity w0;
    public static String currentPlayingPath = "";
    public static ExoPlayer player;

    public List<String> playlist = new ArrayList<>();
    public int currentIndex;
    public MediaSessionCompat mediaSession;
    public final VideoPlayingNotificationImpl24 notification = new VideoPlayingNotificationImpl24();
    public PlayerView playerView;
    public SecondsView secondsView;
    private final Runnable hideSeconds = () -> {
        secondsView.reset();
        secondsView.setVisibility(View.GONE);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        w0 = this;
        playerView = findViewById(R.id.player_view);
        secondsView = findViewById(R.id.seconds_view);
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                currentIndex = player.getCurrentMediaItemIndex();
                currentPlayingPath = playlist.get(currentIndex);
                EventBus.getDefault().post(new UpdateCurrentPlayingVideoEvent(currentPlayingPath));
                notification.updateNotification();
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                notification.updateNotification();
            }
        });
        playerView.setPlayer(player);
        // Single tap shows or hides the controls; a double tap on either half seeks 10 s that way.
        GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return playerView.performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                boolean forward = e.getX() > playerView.getWidth() / 2f;
                player.seekTo(Math.max(0, player.getCurrentPosition() + (forward ? 10000 : -10000)));
                secondsView.removeCallbacks(hideSeconds);
                secondsView.reset();
                secondsView.setForward(forward);
                secondsView.setSeconds(10);
                secondsView.setVisibility(View.VISIBLE);
                secondsView.running = true;
                secondsView.icon1FadeIn.start();
                secondsView.postDelayed(hideSeconds, secondsView.getCycleDuration());
                return true;
            }
        });
        playerView.setOnTouchListener((v, e) -> {
            detector.onTouchEvent(e);
            return true;
        });
        mediaSession = new MediaSessionCompat(this, "PlayerActivity");
        mediaSession.setActive(true);
        notification.activity = this;
        notification.notificationManager = getSystemService(NotificationManager.class);
        notification.createNotificationChannel();
        bindService(new Intent(this, VideoPlayingService.class), this, BIND_AUTO_CREATE);
        play(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        play(intent);
    }

    /** The notification's intent carries no path and only brings the player back. */
    private void play(Intent intent) {
        String path = intent.getStringExtra("KEY_CURRENT_PATHS");
        if (path == null) return;
        String json = getSharedPreferences("SHARE_PREFERENCE_NAME", MODE_PRIVATE).getString("KEY_CURRENT_PATHS", "[]");
        playlist = new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType());
        List<MediaItem> items = new ArrayList<>();
        for (String p : playlist) items.add(MediaItem.fromUri(Uri.fromFile(new File(p))));
        player.setMediaItems(items, playlist.indexOf(path), 0);
        player.prepare();
        player.play();
    }

    public boolean isLastItem() {
        return currentIndex >= playlist.size() - 1;
    }

    public String getCurrentTitle() {
        return new File(currentPlayingPath).getName();
    }

    @Override
    public void togglePause() {
        player.setPlayWhenReady(!player.getPlayWhenReady());
    }

    @Override
    public void next() {
        player.seekToNextMediaItem();
    }

    @Override
    public void previous() {
        player.seekToPreviousMediaItem();
    }

    @Override
    public void quit() {
        finishAndRemoveTask();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        VideoPlayingService service = ((VideoPlayingService.VideoPlayingBinder) binder).getService();
        service.listener = this;
        notification.service = service;
        notification.updateNotification();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        notification.service = null;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (player.isPlaying()) enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
    }

    @Override
    public void onPictureInPictureModeChanged(boolean inPictureInPicture, Configuration newConfig) {
        super.onPictureInPictureModeChanged(inPictureInPicture, newConfig);
        playerView.setUseController(!inPictureInPicture);
        // Leaving picture-in-picture while stopped means its window was closed.
        if (!inPictureInPicture && !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) finishAndRemoveTask();
    }

    @Override
    protected void onDestroy() {
        notification.dismissed = true;
        unbindService(this);
        stopService(new Intent(this, VideoPlayingService.class));
        mediaSession.release();
        player.release();
        player = null;
        w0 = null;
        currentPlayingPath = "";
        EventBus.getDefault().post(new UpdateCurrentPlayingVideoEvent(""));
        super.onDestroy();
    }
}
