/*
 * Inflates an audio playlist screen and exposes its add-playlist row and its playlist recycler
 * view. inflate checks the row first and the list second, and throws naming the first one it
 * cannot find.
 */
package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;

public final class FragmentAudioPlaylistBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final LinearLayout layoutAddPlaylist;
    public final RecyclerView recyclerViewPlaylist;

    public FragmentAudioPlaylistBinding(LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.layoutAddPlaylist = linearLayout2;
        this.recyclerViewPlaylist = recyclerView;
    }

    public static FragmentAudioPlaylistBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated with no parent and is not attached, so the caller decides where
        // the root goes.
        View inflate = layoutInflater.inflate(R.layout.fragment_audio_playlist, null, false);
        // i tracks the id being checked, so the failure message below names the right view.
        int i = R.id.layout_add_playlist;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
        if (linearLayout != null) {
            i = R.id.recycler_view_playlist;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, i);
            if (recyclerView != null) {
                return new FragmentAudioPlaylistBinding((LinearLayout) inflate, linearLayout, recyclerView);
            }
        }
        // For example, if the add row exists but recycler_view_playlist is absent, i was
        // reassigned before the failed check and the message names the list.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
