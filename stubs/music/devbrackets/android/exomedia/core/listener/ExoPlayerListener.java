// Stand-in for ExoMedia's ExoPlayerListener (ExoMedia is not served; relocated package): events of an ExoMediaPlayer.
package music.devbrackets.android.exomedia.core.listener;

import androidx.media3.common.PlaybackException;

import music.devbrackets.android.exomedia.core.exoplayer.ExoMediaPlayer;

public interface ExoPlayerListener {
    /** playbackState is one of media3's Player.STATE_* values. */
    void onStateChanged(int playbackState, boolean playWhenReady);

    void onError(ExoMediaPlayer exoMediaPlayer, PlaybackException error);

    void onSeekComplete();

    void onVideoSizeChanged(float pixelWidthHeightRatio, int width, int height);
}
