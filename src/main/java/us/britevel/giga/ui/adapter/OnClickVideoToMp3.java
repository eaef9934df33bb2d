package us.britevel.giga.ui.adapter;

/**
 * Marker interface for a video-to-MP3 click; it declares no methods.
 */
public interface OnClickVideoToMp3 {
}
