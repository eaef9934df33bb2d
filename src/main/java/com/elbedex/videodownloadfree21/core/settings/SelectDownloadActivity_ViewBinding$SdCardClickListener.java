/*
 * Listens on the llSDCard row, and the debouncing base class drops repeat taps that come too fast.
 */
package com.elbedex.videodownloadfree21.core.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Forwards clicks on the SD card option to the activity.
public final class SelectDownloadActivity_ViewBinding$SdCardClickListener extends DebouncingOnClickListener {
    public final SelectDownloadActivity target;

    public SelectDownloadActivity_ViewBinding$SdCardClickListener(SelectDownloadActivity selectDownloadActivity) {
        this.target = selectDownloadActivity;
    }

    @Override
    public final void doClick(View view) {
        // clickSetting is shared with the phone and error listeners, so it depends on the view
        // argument.
        this.target.clickSetting(view);
    }
}
