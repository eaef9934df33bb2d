/*
 * Listens on the swnightmode switch, and the debouncing base class filters repeat taps before
 * doClick runs.
 */
package com.elbedex.videodownloadfree21.core.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Forwards clicks on the night mode switch to the fragment.
public final class SettingsFragment_ViewBinding$NightModeClickListener extends DebouncingOnClickListener {
    public final SettingsFragment target;

    public SettingsFragment_ViewBinding$NightModeClickListener(SettingsFragment settingsFragment) {
        this.target = settingsFragment;
    }

    @Override
    public final void doClick(View view) {
        // The switch's own toggle still happens, and this only additionally reports the click to
        // clickSetting.
        this.target.clickSetting(view);
    }
}
