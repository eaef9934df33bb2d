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

/** Binding for activity_video_playlist: toolbar with its menu, count, "play all" row and list. */
public final class ActivityVideoPlaylistBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final LinearLayout layoutPlayAll;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerViewVideo;
    public final TextView textCount;
    public final Toolbar toolbarVideoPlaylist;

    public ActivityVideoPlaylistBinding(LinearLayout rootView, LinearLayout layoutPlayAll, ProgressBar progressBar, RecyclerView recyclerViewVideo, TextView textCount, Toolbar toolbarVideoPlaylist) {
        this.rootView = rootView;
        this.layoutPlayAll = layoutPlayAll;
        this.progressBar = progressBar;
        this.recyclerViewVideo = recyclerViewVideo;
        this.textCount = textCount;
        this.toolbarVideoPlaylist = toolbarVideoPlaylist;
    }

    public static ActivityVideoPlaylistBinding inflate(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.activity_video_playlist, null, false);
        int id = R.id.layout_play_all;
        LinearLayout layoutPlayAll = ViewBindings.findChildViewById(root, id);
        if (layoutPlayAll != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar != null) {
                id = R.id.recycler_view_video;
                RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                if (recyclerView != null) {
                    id = R.id.text_count;
                    TextView textCount = ViewBindings.findChildViewById(root, id);
                    if (textCount != null) {
                        id = R.id.toolbar_video_playlist;
                        Toolbar toolbar = ViewBindings.findChildViewById(root, id);
                        if (toolbar != null) {
                            return new ActivityVideoPlaylistBinding((LinearLayout) root, layoutPlayAll, progressBar, recyclerView, textCount, toolbar);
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
