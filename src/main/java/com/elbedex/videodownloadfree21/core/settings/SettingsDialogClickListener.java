/*
 * Handles the two buttons of the night-mode restart dialog. Action 0 undoes the mode flip that
 * SettingsFragment.toggleNightMode already wrote and resyncs the switch. Any other action applies
 * the change by restarting from SplashActivity.
 */
package com.elbedex.videodownloadfree21.core.settings;

import android.content.DialogInterface;
import android.content.Intent;

import com.obnerex.player.PlayerActivity;
import com.elbedex.videodownloadfree21.MainActivity;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.SplashActivity;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsDialogClickListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action){
            case 0:{
                // revert the mode change
                int currentMode = fragment.preferences.sharedPreferences.getInt("KEY_NIGHT_MODE", -1);
                // Applying 3 - x a second time restores the earlier value; for example, a 2 that
                // toggleNightMode turned into 1 goes back to 2.
                int newMode = 3 - currentMode;
                fragment.preferences.sharedPreferences.edit().putInt("KEY_NIGHT_MODE", newMode).apply();
                fragment.binding.swnightmode.setChecked(fragment.preferences.isNightMode());
                dialogInterface.dismiss();
                break;
            }
            default:{
                // Before the restart, PlayerActivity.w0 is finished with its task when it is
                // non-null, and the main activity's bottom navigation is moved back to the home
                // item.
                if (PlayerActivity.w0 != null)
                    PlayerActivity.w0.finishAndRemoveTask();
                if (fragment.hostActivity instanceof MainActivity) {
                    ((MainActivity)fragment.hostActivity).binding.navMain.setSelectedItemId(R.id.item_home);
                }
                final Intent intent = new Intent(fragment.hostActivity, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
                break;
            }
        }
    }
}
