/*
 * Listens on the clear-search image, and the debouncing base class drops quick repeat taps before
 * doClick is reached.
 */
package com.elbedex.videodownloadfree21.core.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Forwards clicks on the clear-search button to the activity.
public final class SearchResultActivity_ViewBinding$ClearSearchClickListener extends DebouncingOnClickListener {
    public final SearchResultActivity target;

    public SearchResultActivity_ViewBinding$ClearSearchClickListener(SearchResultActivity searchResultActivity) {
        this.target = searchResultActivity;
    }

    @Override
    public final void doClick(View view) {
        // It calls the same clickSearchResult as the back listener, so the activity must branch on
        // the view it receives.
        this.target.clickSearchResult(view);
    }
}
