/*
 * Turns AppBarLayout offset callbacks into three states and calls the abstract onStateChanged only
 * when the state differs from the last one stored.
 */
package com.elbedex.videodownloadfree21.widget.appbar;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts as IDLE, so a first offset that falls between the limits does not fire
     * onStateChanged.
     */
    public AppBarLayoutState state = AppBarLayoutState.IDLE;

    public abstract void onStateChanged(AppBarLayoutState state);

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // An offset of 0 means fully expanded. Offsets are negative as the bar collapses.
        if (i == 0) {
            if (state != AppBarLayoutState.EXPANDED) {
                onStateChanged(AppBarLayoutState.EXPANDED);
            }
            state = AppBarLayoutState.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (state != AppBarLayoutState.COLLAPSED) {
                onStateChanged(AppBarLayoutState.COLLAPSED);
            }
            state = AppBarLayoutState.COLLAPSED;
        } else {
            if (state != AppBarLayoutState.IDLE) {
                onStateChanged(AppBarLayoutState.IDLE);
            }
            state = AppBarLayoutState.IDLE;
        }
    }
}
