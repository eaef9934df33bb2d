/*
 * The three app bar states reported by AppBarStateChangeListener: fully expanded, fully collapsed,
 * and anywhere in between.
 */
package com.elbedex.videodownloadfree21.widget.appbar;

public enum AppBarLayoutState {
    EXPANDED,
    COLLAPSED,
    IDLE
}
