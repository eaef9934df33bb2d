package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the music list page; the fragment binds the views itself in createBinding.
 */
public final class FragmentMyFileMusicBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    public final ListEmptyViewBinding listEmptyView;
    public final ProgressBar prLoading;
    public final RecyclerView rcMyFileMusic;
    public final SwipeRefreshLayout srl;

    public FragmentMyFileMusicBinding(@NonNull RelativeLayout rootView, ListEmptyViewBinding listEmptyView, ProgressBar prLoading, RecyclerView rcMyFileMusic, SwipeRefreshLayout srl) {
        this.rootView = rootView;
        this.listEmptyView = listEmptyView;
        this.prLoading = prLoading;
        this.rcMyFileMusic = rcMyFileMusic;
        this.srl = srl;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
