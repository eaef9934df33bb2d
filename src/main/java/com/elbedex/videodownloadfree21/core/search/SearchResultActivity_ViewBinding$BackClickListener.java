/*
 * Listens on the search screen's back image, and the debouncing base class filters fast repeat
 * taps before doClick runs.
 */
package com.elbedex.videodownloadfree21.core.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Forwards clicks on the back button to the activity.
public final class SearchResultActivity_ViewBinding$BackClickListener extends DebouncingOnClickListener {
    public final SearchResultActivity target;

    public SearchResultActivity_ViewBinding$BackClickListener(SearchResultActivity searchResultActivity) {
        this.target = searchResultActivity;
    }

    @Override
    public final void doClick(View view) {
        // The clicked view is passed on so that one activity method can serve both the back and
        // clear images.
        this.target.clickSearchResult(view);
    }
}
