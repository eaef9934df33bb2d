/*
 * Listens on the llPhone row, and the debouncing base class suppresses rapid repeat taps before
 * doClick is reached.
 */
package com.elbedex.videodownloadfree21.core.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Forwards clicks on the phone storage option to the activity.
public final class SelectDownloadActivity_ViewBinding$PhoneClickListener extends DebouncingOnClickListener {
    public final SelectDownloadActivity target;

    public SelectDownloadActivity_ViewBinding$PhoneClickListener(SelectDownloadActivity selectDownloadActivity) {
        this.target = selectDownloadActivity;
    }

    @Override
    public final void doClick(View view) {
        // This routes into clickSetting like the other two listeners, and the clicked view is what
        // separates this row from them.
        this.target.clickSetting(view);
    }
}
