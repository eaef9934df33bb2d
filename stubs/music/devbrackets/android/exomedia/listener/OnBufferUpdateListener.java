// Stand-in for ExoMedia's OnBufferUpdateListener (ExoMedia is not served; relocated package): told of the buffered percentage of the media.
package music.devbrackets.android.exomedia.listener;

public interface OnBufferUpdateListener {
    void onBufferingUpdate(int percent);
}
