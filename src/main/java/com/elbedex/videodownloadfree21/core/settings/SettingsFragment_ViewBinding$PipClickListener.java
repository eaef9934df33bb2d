/*
 * Listens on the rlPip row rather than the swPip switch, and the debouncing base class drops fast
 * repeat taps.
 */
package com.elbedex.videodownloadfree21.core.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Forwards clicks on the picture-in-picture row to the fragment.
public final class SettingsFragment_ViewBinding$PipClickListener extends DebouncingOnClickListener {
    public final SettingsFragment target;

    public SettingsFragment_ViewBinding$PipClickListener(SettingsFragment settingsFragment) {
        this.target = settingsFragment;
    }

    @Override
    public final void doClick(View view) {
        // clickSetting receives this row, not the switch, so it decides what to do with the row.
        this.target.clickSetting(view);
    }
}
