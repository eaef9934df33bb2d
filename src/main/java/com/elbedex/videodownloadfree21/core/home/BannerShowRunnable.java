/*
 * Deferred task that makes HomeFragment's banner container visible; HomeFragment posts it with a
 * 500 ms delay when a ShowAdsBannerEvent asks for the banner.
 */
package com.elbedex.videodownloadfree21.core.home;

import android.view.View;


public final class BannerShowRunnable implements Runnable {
    public final HomeFragment fragment;

    public BannerShowRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.binding.adViewLayout.setVisibility(View.VISIBLE);
    }
}
