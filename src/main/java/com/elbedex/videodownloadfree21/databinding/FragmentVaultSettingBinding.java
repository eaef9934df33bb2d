package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_vault_setting.
 */
public final class FragmentVaultSettingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout llChangePass;
    public final LinearLayout rlVaultPass;
    public final androidx.appcompat.widget.SwitchCompat swVaultPass;

    public FragmentVaultSettingBinding(LinearLayout rootView, LinearLayout llChangePass, LinearLayout rlVaultPass, androidx.appcompat.widget.SwitchCompat swVaultPass) {
        this.rootView = rootView;
        this.llChangePass = llChangePass;
        this.rlVaultPass = rlVaultPass;
        this.swVaultPass = swVaultPass;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
