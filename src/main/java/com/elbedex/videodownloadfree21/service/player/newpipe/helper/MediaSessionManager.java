package com.elbedex.videodownloadfree21.service.player.newpipe.helper;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * The online player's media session: media buttons and system controls reach the listener, and
 * the notification's media style shows the session's metadata.
 */
public final class MediaSessionManager {

    public interface Listener {
        void onPause();

        void onPlay();

        void onSeek(long positionMs);

        void onClose();
    }

    public final MediaSessionCompat mediaSession;

    public MediaSessionManager(Context context, ExoPlayer player, Listener listener) {
        mediaSession = new MediaSessionCompat(context, "MediaSessionManager");
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                listener.onPlay();
            }

            @Override
            public void onPause() {
                listener.onPause();
            }

            @Override
            public void onSeekTo(long pos) {
                listener.onSeek(pos);
            }

            @Override
            public void onStop() {
                listener.onClose();
            }
        });
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_STOP)
                .build());
        mediaSession.setActive(true);
    }

    public void setMetadata(String title, String artist, long durationMs) {
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, durationMs)
                .build());
    }

    public void dispose() {
        mediaSession.setActive(false);
        mediaSession.release();
    }
}
