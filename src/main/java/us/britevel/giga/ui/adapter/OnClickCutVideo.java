package us.britevel.giga.ui.adapter;

/**
 * Marker interface for a cut-video click; it declares no methods.
 */
public interface OnClickCutVideo {
}
