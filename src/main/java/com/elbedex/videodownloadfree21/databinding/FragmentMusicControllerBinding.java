package com.elbedex.videodownloadfree21.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.service.music.MusicController;

public final class FragmentMusicControllerBinding implements ViewBinding {

    public final MusicController rootView;
    public final MusicController musicController;

    /**
     * The root is itself a MusicController. getRoot returns the first argument, and the field
     * holds the second.
     */
    public FragmentMusicControllerBinding(MusicController musicController, MusicController musicController2) {
        this.rootView = musicController;
        this.musicController = musicController2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
