/*
 * Callbacks from the audio list: a new selection total with its position, a row tap, and a
 * more-icon tap.
 */
package com.elbedex.videodownloadfree21.core.myfile.adapter;

public interface OnClickMyFileAudio {
    void onSelectionChanged(int selectedCount, int position);
    void onItemClick(int position);
    void onMenuClick(int position);

}
