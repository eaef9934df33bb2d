/*
 * Callbacks from the video list; a row tap also passes the path to open, rewritten in secret mode,
 * and the title.
 */
package com.elbedex.videodownloadfree21.core.myfile.adapter;

public interface OnClickMyFileVideo {
    void onSelectionChanged(int selectedCount, int position);
    void onItemClick(int position, String path, String title);
    void onMenuClick(int position);

}
