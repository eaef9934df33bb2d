/*
 * Callback interface whose single method receives an integer progress value.
 */
package com.elbedex.videodownloadfree21.service.player.listener;

public interface OnChangeProgress {
    void onProgressChanged(int progress);
}
