/*
 * Handles swipe-to-refresh on DownloadingFragment: it asks the fragment to rebuild its adapter,
 * then clears the refresh indicator. It declares MissionAdapter.RecoverHelper but defines no
 * methods for it.
 */
package com.elbedex.videodownloadfree21.core.myfile.download;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import us.britevel.giga.ui.adapter.MissionAdapter;

public final class DownloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener, MissionAdapter.RecoverHelper {

    public final DownloadingFragment fragment;

    public DownloadRefreshListener(DownloadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshAdapter();
        // The spinner is cleared right after refreshAdapter returns, so it never stays on after
        // the call.
        this.fragment.binding.swipeRefresh.setRefreshing(false);
    }

}
