package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a FrameLayout root and its RecyclerView. getRoot returns the frame, not the list.
 */
public final class FragmentAudioFolderBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final RecyclerView recyclerView;

    public FragmentAudioFolderBinding(FrameLayout frameLayout, RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
