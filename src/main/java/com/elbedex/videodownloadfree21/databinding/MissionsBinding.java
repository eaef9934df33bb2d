package com.elbedex.videodownloadfree21.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the Download tab's mission list; DownloadingFragment.createBinding builds it.
 */
public final class MissionsBinding implements ViewBinding {
    public final SwipeRefreshLayout rootView;
    public final ListEmptyViewBinding listEmptyView;
    public final RecyclerView missionRecycler;
    public final SwipeRefreshLayout swipeRefresh;

    public MissionsBinding(SwipeRefreshLayout rootView, ListEmptyViewBinding listEmptyView, RecyclerView missionRecycler, SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.listEmptyView = listEmptyView;
        this.missionRecycler = missionRecycler;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
