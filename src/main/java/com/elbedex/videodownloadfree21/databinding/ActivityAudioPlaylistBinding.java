package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.service.music.MusicController;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Binding for activity_audio_playlist: the list screen inside a sliding panel whose drag view is
 * the mini music player.
 */
public final class ActivityAudioPlaylistBinding implements ViewBinding {

    public final SlidingUpPanelLayout rootView;
    public final LinearLayout layoutPlayAll;
    public final LinearLayout llShuffle;
    public final MusicController musicController;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerViewAudio;
    public final SlidingUpPanelLayout slidingLayout;
    public final TextView textCount;
    public final Toolbar toolbarAudioPlaylist;

    public ActivityAudioPlaylistBinding(SlidingUpPanelLayout rootView, LinearLayout layoutPlayAll, LinearLayout llShuffle, MusicController musicController, ProgressBar progressBar, RecyclerView recyclerViewAudio, TextView textCount, Toolbar toolbarAudioPlaylist) {
        this.rootView = rootView;
        this.layoutPlayAll = layoutPlayAll;
        this.llShuffle = llShuffle;
        this.musicController = musicController;
        this.progressBar = progressBar;
        this.recyclerViewAudio = recyclerViewAudio;
        this.slidingLayout = rootView;
        this.textCount = textCount;
        this.toolbarAudioPlaylist = toolbarAudioPlaylist;
    }

    public static ActivityAudioPlaylistBinding inflate(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.activity_audio_playlist, null, false);
        int id = R.id.layout_play_all;
        LinearLayout layoutPlayAll = ViewBindings.findChildViewById(root, id);
        if (layoutPlayAll != null) {
            id = R.id.ll_shuffle;
            LinearLayout llShuffle = ViewBindings.findChildViewById(root, id);
            if (llShuffle != null) {
                id = R.id.music_controller;
                MusicController musicController = ViewBindings.findChildViewById(root, id);
                if (musicController != null) {
                    id = R.id.progress_bar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
                    if (progressBar != null) {
                        id = R.id.recycler_view_audio;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                        if (recyclerView != null) {
                            id = R.id.text_count;
                            TextView textCount = ViewBindings.findChildViewById(root, id);
                            if (textCount != null) {
                                id = R.id.toolbar_audio_playlist;
                                Toolbar toolbar = ViewBindings.findChildViewById(root, id);
                                if (toolbar != null) {
                                    return new ActivityAudioPlaylistBinding((SlidingUpPanelLayout) root, layoutPlayAll, llShuffle, musicController, progressBar, recyclerView, textCount, toolbar);
                                }
                            }
                        }
                    }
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
