/*
 * Enables or disables the tabs of a TabLayout by treating its first child as the tab strip and
 * setting the enabled state on each of that strip's children.
 */
package com.elbedex.videodownloadfree21.widget;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

public class TabLayoutUtil {
    public static void setTabsEnabled(TabLayout layout, Boolean enable) {
        ViewGroup tabStrip = null;
        if (layout.getChildCount() > 0) {
            View view = layout.getChildAt(0);
            // An empty layout, or a first child that is not a ViewGroup, leaves tabStrip null, so
            // nothing is changed.
            if (!(view instanceof ViewGroup)) {
                view = null;
            }
            tabStrip = (ViewGroup) view;
        }
        if (tabStrip != null) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View tab = tabStrip.getChildAt(i);
                if (tab != null) {
                    // enable is unboxed here, so passing a null Boolean throws
                    // NullPointerException once a tab is found.
                    tab.setEnabled(enable);
                }
            }
        }
    }
}
