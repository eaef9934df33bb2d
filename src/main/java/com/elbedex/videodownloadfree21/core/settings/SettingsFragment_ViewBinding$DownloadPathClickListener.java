/*
 * Listens on the rlDownloadPath row, and the debouncing base class suppresses rapid repeated taps
 * before doClick.
 */
package com.elbedex.videodownloadfree21.core.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Forwards clicks on the download path row to the fragment.
public final class SettingsFragment_ViewBinding$DownloadPathClickListener extends DebouncingOnClickListener {
    public final SettingsFragment target;

    public SettingsFragment_ViewBinding$DownloadPathClickListener(SettingsFragment settingsFragment) {
        this.target = settingsFragment;
    }

    @Override
    public final void doClick(View view) {
        // The view argument is all that tells clickSetting this row was tapped rather than
        // another.
        this.target.clickSetting(view);
    }
}
