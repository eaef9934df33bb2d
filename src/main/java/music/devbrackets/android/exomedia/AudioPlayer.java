/*
 * Builds an audio player backed by ExoAudioPlayer where DeviceUtil reports ExoPlayer support, and
 * by NativeAudioPlayer otherwise. Its events are routed through a ListenerMux whose notifier calls
 * back into that player: it stops and re-prepares on error, and judges completion against the
 * duration or the override c.
 */
package music.devbrackets.android.exomedia;

import android.content.Context;

import music.devbrackets.android.exomedia.core.ListenerMux;
import music.devbrackets.android.exomedia.core.api.AudioPlayerApi;
import music.devbrackets.android.exomedia.core.audio.ExoAudioPlayer;
import music.devbrackets.android.exomedia.core.audio.NativeAudioPlayer;
import music.devbrackets.android.exomedia.core.exoplayer.ExoMediaPlayer;
import music.devbrackets.android.exomedia.util.DeviceUtil;

public class AudioPlayer {
    public final ListenerMux a;
    public final AudioPlayerApi b;
    /**
     * A negative value makes g compare against the player's reported duration. Any other value
     * replaces that duration.
     */
    public long c = -1;

    public class MuxNotifier extends ListenerMux.Notifier {
        @Override
        public void a(ExoMediaPlayer exoPlayer) {
            AudioPlayer.this.b.stopPlayback();
            exoPlayer.forcePrepare();
        }

        @Override
        public void b() {
            AudioPlayer.this.b.pause();
        }

        @Override
        public void c() {
            AudioPlayer.this.b.onMediaPrepared();
        }

        // True once playback is within a second of the end; a negative override falls back to the player's duration
        @Override
        public boolean g() {
            // Example with c = -1 and duration 60000: position 59200 gives 60200 >= 60000, which
            // is true. Position 58000 gives 59000, which is false.
            return AudioPlayer.this.b.getCurrentPosition() + 1000
                    >= ((AudioPlayer.this.c < 0) ? AudioPlayer.this.b.getDuration() : AudioPlayer.this.c);
        }
    }

    public AudioPlayer(Context context) {
        b = DeviceUtil.supportsExoPlayer(context) ? new ExoAudioPlayer(context) : new NativeAudioPlayer(context);
        ListenerMux.Notifier notifier = new MuxNotifier();
        a = new ListenerMux(notifier);
        // Hands the mux to the player so that its events reach ListenerMux and, through it,
        // MuxNotifier.
        b.setListenerMux(a);
    }

    public final void a() {
        b.release();
    }
}
