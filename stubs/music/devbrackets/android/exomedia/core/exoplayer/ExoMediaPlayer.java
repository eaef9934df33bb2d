// Stand-in for ExoMedia's ExoMediaPlayer (ExoMedia is not served; relocated package): a media3 ExoPlayer that reports
// its state changes, errors, seeks and metadata to ExoMedia's listeners.
package music.devbrackets.android.exomedia.core.exoplayer;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.concurrent.CopyOnWriteArrayList;

import music.devbrackets.android.exomedia.core.listener.ExoPlayerListener;
import music.devbrackets.android.exomedia.core.listener.MetadataListener;

public class ExoMediaPlayer implements Player.Listener {
    private final ExoPlayer player;
    private final CopyOnWriteArrayList<ExoPlayerListener> listeners = new CopyOnWriteArrayList<>();
    private MetadataListener metadataListener;
    private boolean prepared;
    private int reportedState = -1;
    private boolean reportedPlayWhenReady;

    /** Call on a thread with a Looper; the listeners are called on that thread. */
    public ExoMediaPlayer(Context context) {
        player = new ExoPlayer.Builder(context).build();
        player.addListener(this);
    }

    /** Sets the media and prepares it; a null uri clears it. */
    public void setUri(Uri uri) {
        if (uri == null) {
            player.clearMediaItems();
        } else {
            player.setMediaItem(MediaItem.fromUri(uri));
        }
        prepared = false;
        prepare();
    }

    public void prepare() {
        if (!prepared && player.getMediaItemCount() > 0) {
            player.prepare();
            prepared = true;
        }
    }

    /** Makes the next prepare() prepare again, e.g. after an error. */
    public void forcePrepare() {
        prepared = false;
    }

    public void stop() {
        player.setPlayWhenReady(false);
        player.stop();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    public void seekTo(long milliseconds) {
        player.seekTo(milliseconds);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }

    public void setAudioStreamType(int streamType) {
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(Util.getAudioUsageForStreamType(streamType))
                .setContentType(Util.getAudioContentTypeForStreamType(streamType))
                .build(), false);
    }

    public void setWakeMode(Context context, int mode) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED) {
            player.setWakeMode(C.WAKE_MODE_LOCAL);
        } else {
            Log.w("ExoMediaPlayer", "Unable to acquire WAKE_LOCK due to missing manifest permission");
        }
    }

    public void release() {
        player.removeListener(this);
        player.release();
    }

    public void addListener(ExoPlayerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ExoPlayerListener listener) {
        listeners.remove(listener);
    }

    public void setMetadataListener(MetadataListener listener) {
        metadataListener = listener;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        reportState();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        reportState();
    }

    // Each distinct pair of state and playWhenReady is reported once.
    private void reportState() {
        int state = player.getPlaybackState();
        boolean playWhenReady = player.getPlayWhenReady();
        if (state != reportedState || playWhenReady != reportedPlayWhenReady) {
            reportedState = state;
            reportedPlayWhenReady = playWhenReady;
            for (ExoPlayerListener listener : listeners) {
                listener.onStateChanged(state, playWhenReady);
            }
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        for (ExoPlayerListener listener : listeners) {
            listener.onError(this, error);
        }
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            for (ExoPlayerListener listener : listeners) {
                listener.onSeekComplete();
            }
        }
    }

    @Override
    public void onMetadata(Metadata metadata) {
        if (metadataListener != null) {
            metadataListener.onMetadata(metadata);
        }
    }
}
