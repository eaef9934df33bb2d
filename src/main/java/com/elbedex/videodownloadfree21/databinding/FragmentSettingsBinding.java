package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_settings; SettingsFragment looks the views up and builds it.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout adView;
    public final ImageView imgBack;
    public final LinearLayout rlLanguage;
    public final LinearLayout rlMusicPlayScreenLocker;
    public final LinearLayout rlNightmode;
    public final LinearLayout rlPictureInPictureMode;
    public final SwitchCompat sw7;
    public final SwitchCompat swPip;
    public final SwitchCompat swnightmode;
    public final TextView tvCurrentLanguage;
    public final TextView tvDownloadPath;

    public FragmentSettingsBinding(ConstraintLayout rootView, LinearLayout adView, ImageView imgBack, LinearLayout rlLanguage, LinearLayout rlMusicPlayScreenLocker, LinearLayout rlNightmode, LinearLayout rlPictureInPictureMode, SwitchCompat sw7, SwitchCompat swPip, SwitchCompat swnightmode, TextView tvCurrentLanguage, TextView tvDownloadPath) {
        this.rootView = rootView;
        this.adView = adView;
        this.imgBack = imgBack;
        this.rlLanguage = rlLanguage;
        this.rlMusicPlayScreenLocker = rlMusicPlayScreenLocker;
        this.rlNightmode = rlNightmode;
        this.rlPictureInPictureMode = rlPictureInPictureMode;
        this.sw7 = sw7;
        this.swPip = swPip;
        this.swnightmode = swnightmode;
        this.tvCurrentLanguage = tvCurrentLanguage;
        this.tvDownloadPath = tvDownloadPath;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
