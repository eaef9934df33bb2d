package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;

/** Binding for activity_add_audio_to_playlist: toolbar with select-all, the chooser list and "Add". */
public final class ActivityAddAudioToPlaylistBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final RecyclerView recyclerViewAudio;
    public final TextView textAdd;
    public final Toolbar toolbarAddAudio;

    public ActivityAddAudioToPlaylistBinding(LinearLayout rootView, RecyclerView recyclerViewAudio, TextView textAdd, Toolbar toolbarAddAudio) {
        this.rootView = rootView;
        this.recyclerViewAudio = recyclerViewAudio;
        this.textAdd = textAdd;
        this.toolbarAddAudio = toolbarAddAudio;
    }

    public static ActivityAddAudioToPlaylistBinding inflate(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.activity_add_audio_to_playlist, null, false);
        int id = R.id.recycler_view_audio;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView != null) {
            id = R.id.text_add;
            TextView textAdd = ViewBindings.findChildViewById(root, id);
            if (textAdd != null) {
                id = R.id.toolbar_add_audio;
                Toolbar toolbar = ViewBindings.findChildViewById(root, id);
                if (toolbar != null) {
                    return new ActivityAddAudioToPlaylistBinding((LinearLayout) root, recyclerView, textAdd, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
