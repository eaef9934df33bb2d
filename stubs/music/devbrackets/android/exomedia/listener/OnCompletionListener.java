// Stand-in for ExoMedia's OnCompletionListener (ExoMedia is not served; relocated package): told of the end of playback.
package music.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
