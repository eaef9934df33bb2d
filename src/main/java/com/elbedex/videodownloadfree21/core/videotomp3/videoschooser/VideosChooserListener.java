/*
 * Holds the chooser fragment for the adapter's Listener interface, which declares no methods.
 */
package com.elbedex.videodownloadfree21.core.videotomp3.videoschooser;

public final class VideosChooserListener implements VideosChooserAdapter.Listener {

    public final VideosChooserFragment fragment;

    public VideosChooserListener(VideosChooserFragment fragment2) {
        fragment = fragment2;
    }
}
