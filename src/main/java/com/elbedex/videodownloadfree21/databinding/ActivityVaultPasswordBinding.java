package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_vault_password; im_lock is checked by the caller but not kept.
 */
public final class ActivityVaultPasswordBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final com.elbedex.videodownloadfree21.core.myfile.vault.PasswordView passwordView;
    public final TextView tvMessage;
    public final TextView tvTitle;

    public ActivityVaultPasswordBinding(LinearLayout rootView, com.elbedex.videodownloadfree21.core.myfile.vault.PasswordView passwordView, TextView tvMessage, TextView tvTitle) {
        this.rootView = rootView;
        this.passwordView = passwordView;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
