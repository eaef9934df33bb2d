/*
 * Hides the keyboard and the suggestion list and clears focus from the search box on any touch of
 * the view it is attached to.
 */
package com.elbedex.videodownloadfree21.core.search;

import android.view.MotionEvent;
import android.view.View;

import com.elbedex.videodownloadfree21.utils.Utils;

public final class SearchTouchListener implements View.OnTouchListener {

    public final SearchResultActivity activity;

    public SearchTouchListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Utils.hideKeyboard(activity.binding.edtSearch);
        activity.binding.rcSuggestion.setVisibility(View.GONE);
        activity.binding.edtSearch.clearFocus();
        // Returning false leaves the event unconsumed, so the touched view still gets it.
        return false;
    }
}
