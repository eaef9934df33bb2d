package us.britevel.giga.ui.adapter;

/**
 * Marker interface for a more-options click; it declares no methods.
 */
public interface OnClickMore {
}
