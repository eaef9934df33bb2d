// Stand-in for ExoMedia's ClearableSurface (ExoMedia is not served; relocated package): a video surface that can be blanked.
package music.devbrackets.android.exomedia.core.video;

public interface ClearableSurface {
    void clearSurface();
}
