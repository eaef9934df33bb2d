package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.service.music.MusicController;
import com.elbedex.videodownloadfree21.widget.DisableViewPager;
import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Binding for activity_vault; the root is the sliding panel that carries the music controller.
 */
public final class ActivityVaultBinding implements ViewBinding {
    public final SlidingUpPanelLayout slidingVault;
    public final FrameLayout flVault;
    public final ImageView imVaultBack;
    public final ImageView imVaultChoose;
    public final ImageView imVaultSetting;
    public final LinearLayout llVaultLocker;
    public final MusicController musicController;
    public final TabLayout tlVault;
    public final TextView tvTitleVault;
    public final DisableViewPager vpVault;

    public ActivityVaultBinding(View root) {
        slidingVault = (SlidingUpPanelLayout) root;
        flVault = root.findViewById(R.id.fl_vault);
        imVaultBack = root.findViewById(R.id.im_vault_back);
        imVaultChoose = root.findViewById(R.id.im_vault_choose);
        imVaultSetting = root.findViewById(R.id.im_vault_setting);
        llVaultLocker = root.findViewById(R.id.ll_vault_locker);
        musicController = root.findViewById(R.id.music_controller);
        tlVault = root.findViewById(R.id.tl_vault);
        tvTitleVault = root.findViewById(R.id.tv_title_vault);
        vpVault = root.findViewById(R.id.vp_vault);
    }

    public static ActivityVaultBinding inflate(LayoutInflater inflater) {
        return new ActivityVaultBinding(inflater.inflate(R.layout.activity_vault, null, false));
    }

    @Override
    public final View getRoot() {
        return slidingVault;
    }
}
