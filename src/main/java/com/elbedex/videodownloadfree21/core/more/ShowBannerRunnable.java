/*
 * Makes the fragment's banner container visible when run; onEvent posts it on the main looper 500
 * ms after a visible banner event.
 */
package com.elbedex.videodownloadfree21.core.more;

import android.view.View;

public final class ShowBannerRunnable implements Runnable {

    private final MoreFragment fragment;

    public ShowBannerRunnable(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.binding.adView.setVisibility(View.VISIBLE);
    }
}
