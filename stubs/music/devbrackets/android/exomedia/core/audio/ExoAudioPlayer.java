// Stand-in for ExoMedia's ExoAudioPlayer (ExoMedia is not served; relocated package): audio playback on media3 ExoPlayer.
package music.devbrackets.android.exomedia.core.audio;

import android.content.Context;
import android.net.Uri;

import music.devbrackets.android.exomedia.core.ListenerMux;
import music.devbrackets.android.exomedia.core.api.AudioPlayerApi;
import music.devbrackets.android.exomedia.core.exoplayer.ExoMediaPlayer;

public class ExoAudioPlayer implements AudioPlayerApi {
    protected final ExoMediaPlayer exoMediaPlayer;
    protected ListenerMux listenerMux;

    public ExoAudioPlayer(Context context) {
        exoMediaPlayer = new ExoMediaPlayer(context);
    }

    @Override
    public boolean isPlaying() {
        return exoMediaPlayer.getPlayWhenReady();
    }

    @Override
    public void start() {
        exoMediaPlayer.setPlayWhenReady(true);
        listenerMux.setNotifiedCompleted(false);
    }

    @Override
    public void pause() {
        exoMediaPlayer.setPlayWhenReady(false);
    }

    @Override
    public void stopPlayback() {
        exoMediaPlayer.stop();
    }

    @Override
    public void seekTo(long milliseconds) {
        exoMediaPlayer.seekTo(milliseconds);
    }

    /** 0 until the media is prepared. */
    @Override
    public long getDuration() {
        return listenerMux.isPrepared() ? exoMediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return listenerMux.isPrepared() ? exoMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getAudioSessionId() {
        return exoMediaPlayer.getAudioSessionId();
    }

    @Override
    public void setDataSource(Uri uri) {
        listenerMux.setNotifiedPrepared(false);
        exoMediaPlayer.setUri(uri);
        if (uri != null) {
            listenerMux.setNotifiedCompleted(false);
        }
    }

    /** setDataSource has already prepared the media. */
    @Override
    public void prepareAsync() {
        exoMediaPlayer.prepare();
    }

    @Override
    public void reset() {
    }

    @Override
    public void release() {
        exoMediaPlayer.release();
    }

    @Override
    public void setAudioStreamType(int streamType) {
        exoMediaPlayer.setAudioStreamType(streamType);
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        exoMediaPlayer.setWakeMode(context, mode);
    }

    @Override
    public void setListenerMux(ListenerMux listenerMux) {
        if (this.listenerMux != null) {
            exoMediaPlayer.removeListener(this.listenerMux);
        }
        this.listenerMux = listenerMux;
        exoMediaPlayer.addListener(listenerMux);
        exoMediaPlayer.setMetadataListener(listenerMux);
    }

    @Override
    public void onMediaPrepared() {
    }
}
