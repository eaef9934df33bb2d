package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the video list page; the fragment binds the views itself in createBinding.
 */
public final class FragmentMyFileVideoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    public final ListEmptyViewBinding listEmptyView;
    public final ProgressBar prLoading;
    public final RecyclerView rcMyFileVideo;
    public final SwipeRefreshLayout srl;

    public FragmentMyFileVideoBinding(@NonNull RelativeLayout rootView, ListEmptyViewBinding listEmptyView, ProgressBar prLoading, RecyclerView rcMyFileVideo, SwipeRefreshLayout srl) {
        this.rootView = rootView;
        this.listEmptyView = listEmptyView;
        this.prLoading = prLoading;
        this.rcMyFileVideo = rcMyFileVideo;
        this.srl = srl;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
