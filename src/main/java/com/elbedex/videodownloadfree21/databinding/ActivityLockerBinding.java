package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_locker; ll_toolbar and tv_title_vault are checked by the caller but not kept.
 */
public final class ActivityLockerBinding implements ViewBinding {
    public final android.widget.RelativeLayout rootView;
    public final ImageView imVaultBack;
    public final LinearLayout llLockVault;
    public final com.google.android.material.tabs.TabLayout tlLocker;
    public final TextView tvLockVault;
    public final View v1;
    public final androidx.viewpager.widget.ViewPager vpLocker;

    public ActivityLockerBinding(android.widget.RelativeLayout rootView, ImageView imVaultBack, LinearLayout llLockVault, com.google.android.material.tabs.TabLayout tlLocker, TextView tvLockVault, View v1, androidx.viewpager.widget.ViewPager vpLocker) {
        this.rootView = rootView;
        this.imVaultBack = imVaultBack;
        this.llLockVault = llLockVault;
        this.tlLocker = tlLocker;
        this.tvLockVault = tvLockVault;
        this.v1 = v1;
        this.vpLocker = vpLocker;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
