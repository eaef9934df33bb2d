/*
 * Fans events from both an ExoPlayer-style backend and android.media.MediaPlayer out to optional
 * app listeners, and also informs the owning player through its Notifier. Flags j and k record
 * whether "prepared" and "completed" have already been reported. Repeated state changes therefore
 * report each event once, until setNotifiedPrepared or setNotifiedCompleted resets the flag. The
 * state path posts its prepared and completion callbacks to Handler a. Error, buffering, seek and
 * metadata callbacks run on the caller's thread.
 */
package music.devbrackets.android.exomedia.core;

import android.media.MediaPlayer;
import android.os.Handler;

import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;

import java.lang.ref.WeakReference;

import music.devbrackets.android.exomedia.core.exoplayer.ExoMediaPlayer;
import music.devbrackets.android.exomedia.core.listener.ExoPlayerListener;
import music.devbrackets.android.exomedia.core.listener.MetadataListener;
import music.devbrackets.android.exomedia.core.video.ClearableSurface;
import music.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import music.devbrackets.android.exomedia.listener.OnCompletionListener;
import music.devbrackets.android.exomedia.listener.OnErrorListener;
import music.devbrackets.android.exomedia.listener.OnPreparedListener;
import music.devbrackets.android.exomedia.listener.OnSeekCompletionListener;

public class ListenerMux implements ExoPlayerListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
        OnBufferUpdateListener, MetadataListener {
    public final Notifier b;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * this object, and that thread must have one.
     */
    public final Handler a = new Handler();

    /**
     * Holds a ClearableSurface to clear on the next state 1 while l is set. The weak reference
     * lets the surface be collected in the meantime.
     */
    public WeakReference i = new WeakReference<>(null);
    public boolean j = false;
    public boolean k = false;
    public boolean l = false;

    public OnPreparedListener c;
    public OnCompletionListener d;
    public OnErrorListener g;
    public OnSeekCompletionListener f;
    public OnBufferUpdateListener e;
    public MetadataListener h;

    /**
     * Callbacks into the owning player. f, e, d and c default to doing nothing, while b, a and g
     * must be supplied. g decides whether state 4 counts as completion.
     */
    public abstract static class Notifier {
        public void f(int width, int height) {
        }

        public void e() {
        }

        public void d(boolean playbackReady) {
        }

        public void c() {
        }

        public abstract void b();

        public abstract void a(ExoMediaPlayer exoPlayer);

        public abstract boolean g();
    }

    public ListenerMux(Notifier notifier) {
        this.b = notifier;
    }

    public boolean isPrepared() {
        return j;
    }

    public void setNotifiedPrepared(boolean wasNotified) {
        j = wasNotified;
    }

    public void setNotifiedCompleted(boolean wasNotified) {
        k = wasNotified;
    }

    @Override
    public final void onStateChanged(final int state, boolean playWhenReady) {
        final Handler handler = a;
        final Notifier notifier = b;
        if (state == 4) {
            notifier.b();
            // Completion is reported once, and only when playback actually reached the end
            if (!k && notifier.g()) {
                k = true;
                // The runnable reads d when it runs, not when it is posted, so a listener swapped
                // in between is the one that gets called.
                handler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (d != null) {
                                    d.onCompletion();
                                }
                            }
                        });
            }
        } else if (state == 3 && !j) {
            // j is set before posting, so a second state 3 that arrives before the runnable runs
            // does not post again.
            j = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifier.c();
                    if (c != null) {
                        c.onPrepared();
                    }
                }
            });
        }
        // This check is separate from the prepared check, so every state 3 with playWhenReady
        // calls d(false), not just the first one.
        if (state == 3 && playWhenReady) {
            notifier.d(false);
        }
        if (state == 1 && l) {
            // l is cleared even when the surface has already been collected, so one request clears
            // at most once.
            l = false;
            ClearableSurface surface = (ClearableSurface) i.get();
            if (surface != null) {
                surface.clearSurface();
                i = new WeakReference<>(null);
            }
        }
    }

    @Override
    public final void onError(final ExoMediaPlayer exoPlayer, final PlaybackException playbackException) {
        Notifier notifier = b;
        // notifier.b runs before a(exoPlayer), and both run before the app's error listener.
        notifier.b();
        notifier.a(exoPlayer);
        if (g != null) {
            g.onError();
        }
    }

    @Override
    public final void onBufferingUpdate(int percent) {
        if (e != null) {
            e.onBufferingUpdate(percent);
        }
    }

    @Override
    public final void onSeekComplete() {
        b.e();
        if (f != null) {
            f.onSeekComplete();
        }
    }

    @Override
    public final void onVideoSizeChanged(float f, int width, int height) {
        // The float argument is dropped; only width and height reach the notifier.
        b.f(width, height);
    }

    @Override
    public final void onMetadata(final Metadata metadata) {
        if (h != null) {
            h.onMetadata(metadata);
        }
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        // Reuses the single-argument path, so both backends reach e in the same way.
        onBufferingUpdate(percent);
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Unlike the state path, this calls d directly on the calling thread and neither checks
        // nor sets k.
        if (d != null) {
            d.onCompletion();
        }
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (g != null) {
            g.onError();
            // Returning false tells MediaPlayer the error was not handled, and under platform
            // behaviour MediaPlayer then also calls its completion listener.
            return false;
        }
        return false;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        final Notifier notifier = b;
        // Sets j without checking it first, unlike onStateChanged, so every MediaPlayer prepare is
        // reported.
        j = true;
        a.post(new Runnable() {
            @Override
            public void run() {
                notifier.c();
                if (c != null) {
                    c.onPrepared();
                }
            }
        });
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        // Unlike the ExoPlayer-side onSeekComplete, this does not call notifier e.
        if (f != null) {
            f.onSeekComplete();
        }
    }
}
