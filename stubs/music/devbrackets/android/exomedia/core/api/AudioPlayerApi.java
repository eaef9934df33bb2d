// Stand-in for ExoMedia's AudioPlayerApi (ExoMedia is not served; relocated package): what an audio player engine offers.
package music.devbrackets.android.exomedia.core.api;

import android.content.Context;
import android.net.Uri;

import music.devbrackets.android.exomedia.core.ListenerMux;

public interface AudioPlayerApi {
    boolean isPlaying();

    void start();

    void pause();

    void stopPlayback();

    void seekTo(long milliseconds);

    long getDuration();

    long getCurrentPosition();

    int getAudioSessionId();

    /** A null uri clears the media. */
    void setDataSource(Uri uri);

    void prepareAsync();

    void reset();

    void release();

    /** streamType is one of AudioManager.STREAM_*. */
    void setAudioStreamType(int streamType);

    /** mode is one of PowerManager's wake lock levels; needs the WAKE_LOCK permission. */
    void setWakeMode(Context context, int mode);

    void setListenerMux(ListenerMux listenerMux);

    void onMediaPrepared();
}
