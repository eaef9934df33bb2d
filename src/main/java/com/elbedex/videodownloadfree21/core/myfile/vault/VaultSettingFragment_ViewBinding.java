/*
 * Binds a VaultSettingFragment's password switch, change-password row and settings option from its
 * root view, and attaches a debouncing click listener to each one that calls clickVaultSetting
 * with the tapped view. The switch and the row are also stored in fragment fields, while the
 * settings option is reachable only through the binding's own reference. Lookups run in order, and
 * a missing id or a wrong class throws IllegalStateException.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbedex.videodownloadfree21.R;

public class VaultSettingFragment_ViewBinding implements Unbinder {
    /**
     * switchView, changePassView and settingsView hold the three views wired to clickVaultSetting.
     */
    public final View switchView;

    public final View changePassView;

    public final View settingsView;

    public VaultSettingFragment_ViewBinding(final VaultSettingFragment target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.sw_vault_pass, "field 'sw_vault_pass' and method 'clickVaultSetting'");
        target.sw_vault_pass = Utils.castView(view, R.id.sw_vault_pass, "field 'sw_vault_pass'", SwitchCompat.class);
        switchView = view;
        // A plain click listener on the switch runs only on taps, so setChecked calls made in code
        // do not reach clickVaultSetting through it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three views share this handler, which has to tell them apart from v.
                target.clickVaultSetting(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_pass, "field 'llChangePass' and method 'clickVaultSetting'");
        target.llChangePass = Utils.castView(view, R.id.ll_change_pass, "field 'llChangePass'", LinearLayout.class);
        changePassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickVaultSetting(v);
            }
        });
        // settings_option gets no field on the target, and settingsView is the only reference kept
        // to it.
        view = Utils.findRequiredView(source, R.id.settings_option, "method 'clickVaultSetting'");
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickVaultSetting(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Views stay bound; nothing to release.
    }
}
