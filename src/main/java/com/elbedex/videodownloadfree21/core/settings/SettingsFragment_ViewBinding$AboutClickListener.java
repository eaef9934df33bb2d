/*
 * Listens on the rlAbout row, and the debouncing base class filters repeat taps before doClick
 * runs.
 */
package com.elbedex.videodownloadfree21.core.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Forwards clicks on the about row to the fragment.
public final class SettingsFragment_ViewBinding$AboutClickListener extends DebouncingOnClickListener {
    public final SettingsFragment target;

    public SettingsFragment_ViewBinding$AboutClickListener(SettingsFragment settingsFragment) {
        this.target = settingsFragment;
    }

    @Override
    public final void doClick(View view) {
        // Five listeners share clickSetting, so the fragment must branch on this view.
        this.target.clickSetting(view);
    }
}
