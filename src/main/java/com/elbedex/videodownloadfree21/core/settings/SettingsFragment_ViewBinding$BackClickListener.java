/*
 * Listens on the settings screen's imgBack, and the debouncing base class drops fast repeat taps.
 */
package com.elbedex.videodownloadfree21.core.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Forwards clicks on the back button to the fragment.
public final class SettingsFragment_ViewBinding$BackClickListener extends DebouncingOnClickListener {
    public final SettingsFragment target;

    public SettingsFragment_ViewBinding$BackClickListener(SettingsFragment settingsFragment) {
        this.target = settingsFragment;
    }

    @Override
    public final void doClick(View view) {
        // This calls the fragment's clickSetting, the same method as the other four settings
        // listeners, passing the clicked view.
        this.target.clickSetting(view);
    }
}
