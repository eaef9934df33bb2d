// Stand-in for ExoMedia's OnSeekCompletionListener (ExoMedia is not served; relocated package): told of the end of a seek.
package music.devbrackets.android.exomedia.listener;

public interface OnSeekCompletionListener {
    void onSeekComplete();
}
