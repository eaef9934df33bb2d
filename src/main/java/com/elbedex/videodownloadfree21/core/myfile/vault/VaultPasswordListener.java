/*
 * Click handler on the vault settings screen that opens VaultPasswordActivity after setting the
 * static Constant.debugMode flag from whether a vault password is stored.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.content.Intent;
import android.view.View;

import com.elbedex.videodownloadfree21.utils.Constant;

public final class VaultPasswordListener implements View.OnClickListener {
    public final int action;
    public final VaultSettingFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Actions 0 and 1 behave the same way: with no password stored the flag becomes
                // true, and with one stored it becomes false.
                Constant.debugMode = this.fragment.preferences.getVaultPassword().isEmpty();
                this.fragment.startActivity(new Intent(this.fragment.hostActivity, VaultPasswordActivity.class));
                return;
            case 1:
                Constant.debugMode = this.fragment.preferences.getVaultPassword().isEmpty();
                this.fragment.startActivity(new Intent(this.fragment.hostActivity, VaultPasswordActivity.class));
                return;
            default:
                // The default action opens the activity only when a password exists, always with
                // the flag true; otherwise the tap does nothing.
                if (!this.fragment.preferences.getVaultPassword().isEmpty()) {
                    Constant.debugMode = true;
                    this.fragment.startActivity(new Intent(this.fragment.hostActivity, VaultPasswordActivity.class));
                    return;
                }
                return;
        }
    }

    public VaultPasswordListener(VaultSettingFragment vaultSettingFragment, int i) {
        this.action = i;
        this.fragment = vaultSettingFragment;
    }
}
