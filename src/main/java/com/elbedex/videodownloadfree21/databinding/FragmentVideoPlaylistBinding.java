/*
 * Inflates a video playlist screen and exposes its add-playlist row and its playlist recycler
 * view. inflate checks the row before the list, and throws naming whichever it fails to find
 * first.
 */
package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;

public final class FragmentVideoPlaylistBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final LinearLayout layoutAddPlaylist;
    public final RecyclerView recyclerViewPlaylist;

    public FragmentVideoPlaylistBinding(LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.layoutAddPlaylist = linearLayout2;
        this.recyclerViewPlaylist = recyclerView;
    }

    public static FragmentVideoPlaylistBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated with no parent and is not attached, leaving placement of the root
        // to the caller.
        View inflate = layoutInflater.inflate(R.layout.fragment_video_playlist, null, false);
        // i holds the id currently being checked, so the message below reports the view that
        // actually failed.
        int i = R.id.layout_add_playlist;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
        if (linearLayout != null) {
            i = R.id.recycler_view_playlist;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, i);
            if (recyclerView != null) {
                return new FragmentVideoPlaylistBinding((LinearLayout) inflate, linearLayout, recyclerView);
            }
        }
        // For example, if layout_add_playlist is absent, i still equals R.id.layout_add_playlist,
        // the list is never looked up, and the message names the add row.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
