/*
 * Runnable posted to the main thread that rebuilds the chooser fragment's adapter through
 * setupAdapter.
 */
package com.elbedex.videodownloadfree21.core.videotomp3.videoschooser;

public final class ShowVideosRunnable implements Runnable {

    public final VideosChooserFragment fragment;

    public ShowVideosRunnable(VideosChooserFragment f) {
        fragment = f;
    }

    @Override
    public final void run() {
        fragment.setupAdapter();
    }
}
