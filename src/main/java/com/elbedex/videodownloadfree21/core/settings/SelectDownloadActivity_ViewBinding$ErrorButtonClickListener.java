/*
 * Listens on the ivBtnError image, and the debouncing base class filters fast repeat taps before
 * doClick runs.
 */
package com.elbedex.videodownloadfree21.core.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Forwards clicks on the button view to the activity.
public final class SelectDownloadActivity_ViewBinding$ErrorButtonClickListener extends DebouncingOnClickListener {
    public final SelectDownloadActivity target;

    public SelectDownloadActivity_ViewBinding$ErrorButtonClickListener(SelectDownloadActivity selectDownloadActivity) {
        this.target = selectDownloadActivity;
    }

    @Override
    public final void doClick(View view) {
        // Three listeners share clickSetting, so the activity tells them apart by the view passed
        // here.
        this.target.clickSetting(view);
    }
}
