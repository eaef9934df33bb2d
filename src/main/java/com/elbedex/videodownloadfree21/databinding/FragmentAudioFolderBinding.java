/*
 * Inflates a folder list screen and wraps its frame-layout root and the recycler view that lists
 * folders, failing at once if the list is absent.
 */
package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;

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

    public static FragmentAudioFolderBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated with no parent and is not attached; the caller attaches the root
        // that getRoot returns.
        View root = layoutInflater.inflate(R.layout.fragment_audio_folder, null, false);
        // findChildViewById infers RecyclerView from the assignment, so a view with that id but of
        // another type throws ClassCastException here.
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recycler_view_folder);
        if (recyclerView == null) {
            // A missing list stops construction with a NullPointerException whose message ends
            // with the resource name of recycler_view_folder.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.recycler_view_folder)));
        }
        return new FragmentAudioFolderBinding((FrameLayout) root, recyclerView);
    }
}
