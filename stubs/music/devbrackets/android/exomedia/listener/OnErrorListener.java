// Stand-in for ExoMedia's OnErrorListener (ExoMedia is not served; relocated package): told of a playback error.
package music.devbrackets.android.exomedia.listener;

public interface OnErrorListener {
    void onError();
}
