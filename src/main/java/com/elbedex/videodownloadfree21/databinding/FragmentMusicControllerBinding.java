/*
 * Inflates a layout whose top view is itself a MusicController and exposes that one view under two
 * names.
 */
package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.service.music.MusicController;

public final class FragmentMusicControllerBinding implements ViewBinding {

    public final MusicController rootView;
    /**
     * This is the same object as rootView, because inflate passes the single root for both
     * arguments.
     */
    public final MusicController musicController;

    public FragmentMusicControllerBinding(MusicController musicController, MusicController musicController2) {
        this.rootView = musicController;
        this.musicController = musicController2;
    }

    public static FragmentMusicControllerBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException unless the layout's top element is a MusicController;
        // no child lookup is done.
        MusicController root = (MusicController) inflater.inflate(R.layout.fragment_music_controller, null, false);
        return new FragmentMusicControllerBinding(root, root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
