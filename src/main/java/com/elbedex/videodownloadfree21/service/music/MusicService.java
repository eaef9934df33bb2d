package com.elbedex.videodownloadfree21.service.music;

import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.Toast;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.service.music.notification.NotificationArtLoader;
import com.elbedex.videodownloadfree21.service.music.notification.PlayingNotificationImpl24;

import java.util.ArrayList;

/**
 * Holds the playing queue and plays it through MultiPlayer. Repeat mode 0 is off, 1 repeats the
 * queue and 2 the current song; shuffle mode 1 plays a shuffled copy of the original queue.
 */
public class MusicService extends Service implements Playback.PlaybackCallbacks {
    public static final String PACKAGE = "com.elbedex.videodownloadfree21.";

    public ArrayList<AudioEntity> playingQueue = new ArrayList<>();
    public ArrayList<AudioEntity> originalPlayingQueue = new ArrayList<>();
    public int position = -1;
    public int repeatMode = 0;
    public int shuffleMode = 0;
    public int pendingPosition = -1;
    public MultiPlayer multiPlayer;
    public MediaSessionCompat mediaSession;
    public final PlayingNotificationImpl24 playingNotification = new PlayingNotificationImpl24();
    private final IBinder binder = new MusicBinder();

    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }

        public MusicService getMusicService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new PlayerInitTask(this).run();
        mediaSession = new MediaSessionCompat(this, "MusicService", new ComponentName(this, MediaButtonIntentReceiver.class), null);
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                return MediaButtonIntentReceiver.handleMediaKeyEvent(MusicService.this, mediaButtonEvent);
            }
        });
        mediaSession.setActive(true);
        playingNotification.musicService = this;
        playingNotification.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        playingNotification.createNotificationChannel();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            switch (action) {
                case PACKAGE + "togglepause":
                    if (isPlaying()) restartPlayback();
                    else play();
                    break;
                case PACKAGE + "play":
                    play();
                    break;
                case PACKAGE + "pause":
                    restartPlayback();
                    break;
                case PACKAGE + "skip":
                    playNextSong(true);
                    break;
                case PACKAGE + "rewind":
                    playPreviousSong();
                    break;
                case PACKAGE + "stop":
                case PACKAGE + "quitservice":
                    restartPlayback();
                    playingNotification.stopForegroundNotification();
                    if (action.endsWith("quitservice")) stopSelf();
                    break;
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        playingNotification.stopForegroundNotification();
        mediaSession.release();
        multiPlayer.setNextDataSource(null);
        multiPlayer.currentPlayer.a();
        super.onDestroy();
    }

    public AudioEntity getCurrentSong() {
        return position >= 0 && position < playingQueue.size() ? playingQueue.get(position) : AudioEntity.EMPTY_SONG;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPendingPosition() {
        return pendingPosition;
    }

    public boolean isPlaying() {
        return multiPlayer != null && multiPlayer.isActuallyPlaying();
    }

    /** Milliseconds into the current song. */
    public int getCurrentPosition() {
        return multiPlayer.isPrepared ? (int) multiPlayer.currentPlayer.b.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return multiPlayer.isPrepared ? (int) multiPlayer.currentPlayer.b.getDuration() : 0;
    }

    public void playSongAt(int position) {
        pendingPosition = position;
        if (position < 0 || position >= playingQueue.size()) return;
        this.position = position;
        multiPlayer.isPrepared = multiPlayer.setDataSourceImpl(multiPlayer.currentPlayer, getCurrentSong().getPath());
        if (multiPlayer.isPrepared) {
            prepareNext();
            play();
        } else {
            Toast.makeText(this, R.string.unplayable_file, Toast.LENGTH_SHORT).show();
        }
        handleChangeInternal(PACKAGE + "metachanged");
        sendChangeBroadcast(PACKAGE + "metachanged");
    }

    public void play() {
        if (!multiPlayer.isPrepared) {
            playSongAt(position);
        } else if (!multiPlayer.currentPlayer.b.isPlaying()) {
            multiPlayer.currentPlayer.b.start();
            handleChangeInternal(PACKAGE + "playstatechanged");
            sendChangeBroadcast(PACKAGE + "playstatechanged");
        }
    }

    /** Pauses; the name is the one its callers use. */
    public void restartPlayback() {
        if (isPlaying()) {
            multiPlayer.currentPlayer.b.pause();
            handleChangeInternal(PACKAGE + "playstatechanged");
            sendChangeBroadcast(PACKAGE + "playstatechanged");
        }
    }

    /** Brings the notification up to date with the current play state. */
    public void refreshPlaybackState() {
        handleChangeInternal(PACKAGE + "playstatechanged");
    }

    public void seek(int millis) {
        multiPlayer.currentPlayer.b.seekTo(millis);
    }

    /** Past the end the queue wraps to 0 unless repeat is off; repeat-one keeps the song unless forced. */
    public int getNextPosition(boolean force) {
        if (repeatMode == 2 && !force) return position;
        int next = position + 1;
        if (next >= playingQueue.size()) next = repeatMode != 0 ? 0 : playingQueue.size() - 1;
        return next;
    }

    public void playNextSong(boolean force) {
        playSongAt(getNextPosition(force));
    }

    /** Before the first song the queue wraps to the last one unless repeat is off. */
    public void playPreviousSong() {
        int previous = position - 1;
        if (previous < 0) previous = repeatMode != 0 ? playingQueue.size() - 1 : 0;
        playSongAt(previous);
    }

    private void prepareNext() {
        int next = getNextPosition(false);
        multiPlayer.setNextDataSource(next >= 0 && next < playingQueue.size() ? playingQueue.get(next).getPath() : null);
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        prepareNext();
        handleChangeInternal(PACKAGE + "repeatmodechanged");
        sendChangeBroadcast(PACKAGE + "repeatmodechanged");
    }

    /** Shuffling keeps the current song playing and moves it to the front; turning it off restores the original order. */
    public void setShuffleMode(int shuffleMode) {
        this.shuffleMode = shuffleMode;
        AudioEntity current = getCurrentSong();
        if (shuffleMode == 1) {
            ShuffleHelper.shuffleQueueAt(position, playingQueue);
            position = playingQueue.isEmpty() ? -1 : 0;
        } else {
            playingQueue = new ArrayList<>(originalPlayingQueue);
            position = playingQueue.indexOf(current);
        }
        prepareNext();
        handleChangeInternal(PACKAGE + "shufflemodechanged");
        sendChangeBroadcast(PACKAGE + "shufflemodechanged");
        sendChangeBroadcast(PACKAGE + "queuechanged");
    }

    /** A gapless swap made the prepared next song current. */
    @Override
    public void onPlaybackStarted() {
        position = getNextPosition(false);
        prepareNext();
        handleChangeInternal(PACKAGE + "metachanged");
        sendChangeBroadcast(PACKAGE + "metachanged");
    }

    /** The song ended with no next player: the last song without repeat stops at its start. */
    @Override
    public void onPlaybackStopped() {
        if (repeatMode == 0 && position >= playingQueue.size() - 1) {
            multiPlayer.currentPlayer.b.pause();
            seek(0);
            handleChangeInternal(PACKAGE + "playstatechanged");
            sendChangeBroadcast(PACKAGE + "playstatechanged");
        } else {
            playNextSong(false);
        }
    }

    /** Updates the notification for a change; an emptied queue removes it. */
    public void handleChangeInternal(String what) {
        if (playingQueue.isEmpty() || position < 0) {
            playingNotification.stopForegroundNotification();
        } else if (what.endsWith("playstatechanged") || what.endsWith("metachanged")) {
            AudioEntity song = getCurrentSong();
            playingNotification.cancelled = false;
            new NotificationArtLoader(isPlaying() ? R.drawable.ic_music_pause : R.drawable.ic_music_play,
                    PlayingNotificationImpl24.buildActionIntent(playingNotification, PACKAGE + "quitservice"),
                    song, playingNotification, song.getArtistName(this), isPlaying()).run();
        }
    }

    public void sendChangeBroadcast(String what) {
        sendBroadcast(new Intent(what).setPackage(getPackageName()));
    }

    public void notifyChange(String what) {
        handleChangeInternal(what);
    }

    public void handleChange(String what) {
        handleChangeInternal(what);
    }

    public void sendChangeInternal(String what) {
        sendChangeBroadcast(what);
    }

    public void sendPendingChange(String what) {
        sendChangeBroadcast(what);
    }
}
