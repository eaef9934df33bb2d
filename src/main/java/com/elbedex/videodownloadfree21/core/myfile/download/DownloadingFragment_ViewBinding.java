/*
 * Fills a DownloadingFragment's swipe-refresh layout and bottom ad container from the inflated
 * root view. Each lookup is required and type-checked, so a missing id or a view of another class
 * stops binding with an IllegalStateException. No listeners are attached.
 */
package com.elbedex.videodownloadfree21.core.myfile.download;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbedex.videodownloadfree21.R;

public class DownloadingFragment_ViewBinding implements Unbinder {
    public DownloadingFragment_ViewBinding(DownloadingFragment target, View source) {
        target.srl = Utils.castView(Utils.findRequiredView(source, R.id.srl, "field 'srl'"), R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        // The ad container's id is lnAdsBottom while its field is adContainer, so an error message
        // names both.
        target.adContainer = Utils.castView(Utils.findRequiredView(source, R.id.lnAdsBottom, "field 'adContainer'"), R.id.lnAdsBottom, "field 'adContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Views stay bound; nothing to release.
    }
}
