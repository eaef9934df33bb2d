package us.britevel.giga.ui.adapter;

/**
 * Told when a row's menu opens and closes.
 */
public interface OnClickMore {
    void onBottomSheetVisibility(boolean visible);
}
