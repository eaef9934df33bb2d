/*
 * Settings screen for the vault password. The open-password row, the switch and the
 * change-password row each get a VaultPasswordListener, told apart by index 0, 1 or 2. On each
 * resume the switch and the change row are synced to whether a password is stored: empty means
 * unchecked and dimmed.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.databinding.FragmentVaultSettingBinding;

public class VaultSettingFragment extends BaseFragment<FragmentVaultSettingBinding> {
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_vault_setting, null, false);
        int id = R.id.ll_change_pass;
        LinearLayout llChangePass = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (llChangePass != null) {
            id = R.id.rl_vault_pass;
            LinearLayout rlVaultPass = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (rlVaultPass != null) {
                id = R.id.sw_vault_pass;
                SwitchCompat swVaultPass = (SwitchCompat) ViewBindings.findChildViewById(view, id);
                if (swVaultPass != null) {
                    id = R.id.tv_change_pass;
                    // Both label views must exist for the binding to build, but neither is kept.
                    if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                        id = R.id.tv_vault_pass;
                        if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                            return new FragmentVaultSettingBinding((LinearLayout) view, llChangePass, rlVaultPass, swVaultPass);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // One listener class handles all three controls; the index tells it which control was
        // clicked.
        binding.rlVaultPass.setOnClickListener(new VaultPasswordListener(this, 0));
        binding.swVaultPass.setOnClickListener(new VaultPasswordListener(this, 1));
        binding.llChangePass.setOnClickListener(new VaultPasswordListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-read on every resume, so a password set or cleared elsewhere, such as in
        // VaultPasswordActivity, shows when this screen returns.
        binding.swVaultPass.setChecked(!preferences.getVaultPassword().isEmpty());
        if (preferences.getVaultPassword().isEmpty()) {
            // Alpha only dims the row; its click listener stays attached and still fires.
            binding.llChangePass.setAlpha(0.3f);
        } else {
            binding.llChangePass.setAlpha(1.0f);
        }
    }
}
