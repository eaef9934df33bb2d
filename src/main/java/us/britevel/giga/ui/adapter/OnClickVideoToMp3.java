package us.britevel.giga.ui.adapter;

/**
 * A row's "video to MP3" action, with the video's length in milliseconds and its path.
 */
public interface OnClickVideoToMp3 {
    void onConvertToMp3(int duration, String path);
}
