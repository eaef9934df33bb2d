// Stand-in for ExoMedia's OnPreparedListener (ExoMedia is not served; relocated package): told of the media being ready to play.
package music.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
