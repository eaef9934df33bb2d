/*
 * Drives music playback with two AudioPlayer instances. currentPlayer plays now; when the
 * gapless_playback preference is on, nextPlayer is loaded ahead of time with the following track.
 * setDataSourceImpl resets a player, prepares the path asynchronously, hooks this object into the
 * player's ListenerMux and announces the audio session for effects. On completion a waiting next
 * player becomes current; otherwise callbacks hear that playback stopped. On error the current
 * player is replaced and the service is asked for the next song.
 */
package com.elbedex.videodownloadfree21.service.music;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.media3.extractor.text.ttml.a_2;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;

import music.devbrackets.android.exomedia.AudioPlayer;
import music.devbrackets.android.exomedia.core.ListenerMux;
import music.devbrackets.android.exomedia.listener.OnCompletionListener;
import music.devbrackets.android.exomedia.listener.OnErrorListener;

public class MultiPlayer implements Playback, OnErrorListener, OnCompletionListener {

    public final Context context;
    public PlaybackCallbacks callbacks;
    public AudioPlayer currentPlayer;
    public AudioPlayer nextPlayer;
    /**
     * Gates isActuallyPlaying; onError clears it, and it is set again only when onCompletion
     * promotes the next player.
     */
    public boolean isPrepared = false;

    public MultiPlayer(final Context context) {
        this.context = context;
        currentPlayer = new AudioPlayer(context);
        currentPlayer.b.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
    }

    public final int getAudioSessionId() {
        return currentPlayer.b.getAudioSessionId();
    }

    public final boolean isActuallyPlaying() {
        return isPrepared && currentPlayer.b.isPlaying();
    }

    public final boolean setDataSourceImpl(AudioPlayer currentPlayer, String path) {
        try {
            currentPlayer.b.stopPlayback();
            currentPlayer.b.setDataSource(null);
            currentPlayer.c = -1;
            currentPlayer.b.reset();
            currentPlayer.a.c = null;
            if (path.startsWith("content://")) {
                Uri uri = Uri.parse(path);
                currentPlayer.b.setDataSource(uri);
                currentPlayer.c = -1;
            } else {
                Uri uri = Uri.parse(path);
                currentPlayer.b.setDataSource(uri);
                currentPlayer.c = -1;
            }
            currentPlayer.b.setAudioStreamType(AudioManager.STREAM_MUSIC);
            currentPlayer.b.prepareAsync();
        } catch (Exception e) {
            a_2.D(e);
            return false;
        }
        ListenerMux listenerMux = currentPlayer.a;
        listenerMux.d = this;
        // The preloaded player gets its own error handler. While it is still waiting as
        // nextPlayer, a failure just drops it, so the current track keeps playing; once it has
        // been promoted, the normal onError path runs.
        if (currentPlayer == nextPlayer) {
            final AudioPlayer player = currentPlayer;
            listenerMux.g = new OnErrorListener() {
                @Override
                public void onError() {
                    if (player == nextPlayer) {
                        nextPlayer.a();
                        nextPlayer = null;
                    } else {
                        MultiPlayer.this.onError();
                    }
                }
            };
        } else {
            listenerMux.g = this;
        }

        // Broadcasts the session id so audio-effect apps such as equalizers can attach to this
        // playback.
        Intent i = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
        i.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
        i.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, context.getPackageName());
        i.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
        context.sendBroadcast(i);
        return true;
    }

    /**
     * Any previously preloaded player is dropped first; a null path means there is no following
     * track. The preference is read again on each call.
     */
    public final void setNextDataSource(String path) {
        if (nextPlayer != null) {
            nextPlayer.a();
            nextPlayer = null;
        }
        if (path == null) {
            return;
        }

        if (PreferenceUtil.getInstance(context).preferences.getBoolean("gapless_playback", false)) {
            nextPlayer = new AudioPlayer(context);
            nextPlayer.b.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
            if (!setDataSourceImpl(nextPlayer, path)) {
                if (nextPlayer != null) {
                    nextPlayer.a();
                    nextPlayer = null;
                }
            }
        }
    }

    @Override
    public final void onCompletion() {
        // Gapless handoff: the finished player is disposed of and the preloaded one becomes
        // current, with isPrepared set true right away because it was prepared beforehand.
        if (currentPlayer != null && nextPlayer != null) {
            isPrepared = false;

            currentPlayer.a();
            currentPlayer = nextPlayer;
            isPrepared = true;
            nextPlayer = null;

            if (callbacks != null) {
                callbacks.onPlaybackStarted();
            }
        } else {
            if (callbacks != null) {
                callbacks.onPlaybackStopped();
            }
        }
    }

    @Override
    public final void onError() {
        isPrepared = false;
        // A fresh player is created because the failed one cannot be reused.
        currentPlayer.a();

        currentPlayer = new AudioPlayer(context);
        currentPlayer.b.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);

        // With an empty playlist, errors are silent. Otherwise a toast is shown, and the service
        // moves on only if the current song, or EMPTY_SONG when there is no service, has a
        // non-empty path.
        if (!MusicPlayerRemote.getPlaylist().isEmpty()) {
            Toast.makeText(context, context.getResources().getString(R.string.unplayable_file), Toast.LENGTH_SHORT).show();
            final MusicService service = MusicPlayerRemote.service;
            if (!TextUtils.isEmpty((service != null ? service.getCurrentSong() : AudioEntity.EMPTY_SONG).getPath())) {
                try {
                    final MusicService musicService = MusicPlayerRemote.service;
                    if (musicService != null) {
                        musicService.playNextSong(true);
                    }
                    VideoPlayerPiP.pauseIfPlaying();
                } catch (Exception e) {
                    a_2.D(e);
                }
            }
        }
    }
}
