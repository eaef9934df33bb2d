// Stand-in for ExoMedia's NativeAudioPlayer (ExoMedia is not served; relocated package): audio playback on the
// platform MediaPlayer, for devices without ExoPlayer.
package music.devbrackets.android.exomedia.core.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import music.devbrackets.android.exomedia.core.ListenerMux;
import music.devbrackets.android.exomedia.core.api.AudioPlayerApi;

public class NativeAudioPlayer implements AudioPlayerApi {
    private static final String TAG = "NativeMediaPlayer";

    protected final Context context;
    protected final MediaPlayer mediaPlayer = new MediaPlayer();
    protected ListenerMux listenerMux;
    protected long requestedSeek;

    public NativeAudioPlayer(Context context) {
        this.context = context;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void start() {
        mediaPlayer.start();
        listenerMux.setNotifiedCompleted(false);
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void stopPlayback() {
        mediaPlayer.stop();
    }

    /** Before the media is prepared, the seek waits for onMediaPrepared. */
    @Override
    public void seekTo(long milliseconds) {
        if (listenerMux.isPrepared()) {
            mediaPlayer.seekTo((int) milliseconds);
            requestedSeek = 0;
        } else {
            requestedSeek = milliseconds;
        }
    }

    @Override
    public long getDuration() {
        return listenerMux.isPrepared() ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return listenerMux.isPrepared() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    @Override
    public void setDataSource(Uri uri) {
        try {
            requestedSeek = 0;
            mediaPlayer.setDataSource(context, uri);
        } catch (Exception e) {
            Log.d(TAG, "MediaPlayer: error setting data source", e);
        }
    }

    @Override
    public void prepareAsync() {
        try {
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.d(TAG, "MediaPlayer: error preparing", e);
        }
    }

    @Override
    public void reset() {
        mediaPlayer.reset();
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setAudioStreamType(int streamType) {
        mediaPlayer.setAudioStreamType(streamType);
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        mediaPlayer.setWakeMode(context, mode);
    }

    @Override
    public void setListenerMux(ListenerMux listenerMux) {
        this.listenerMux = listenerMux;
        mediaPlayer.setOnPreparedListener(listenerMux);
        mediaPlayer.setOnCompletionListener(listenerMux);
        mediaPlayer.setOnErrorListener(listenerMux);
        mediaPlayer.setOnBufferingUpdateListener(listenerMux);
        mediaPlayer.setOnSeekCompleteListener(listenerMux);
    }

    @Override
    public void onMediaPrepared() {
        if (requestedSeek != 0) {
            seekTo(requestedSeek);
        }
    }
}
