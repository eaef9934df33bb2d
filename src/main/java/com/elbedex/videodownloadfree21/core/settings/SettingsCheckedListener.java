/*
 * Saves a compound button's checked state as the lock-screen music preference and copies it into
 * the main activity's screen receiver, with the action code fixed at construction choosing the
 * behaviour.
 */
package com.elbedex.videodownloadfree21.core.settings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.elbedex.videodownloadfree21.MainActivity;

/**
 * Action 0 expects a SettingsFragment as target; other actions do nothing.
 */
public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {

  private final int action;
  private final Object target;

  public SettingsCheckedListener(Object target, int action) {
    super();
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    switch (action) {
      case 0:
        SettingsFragment fragment = (SettingsFragment) target;
        SharedPreferences.Editor editor = fragment.preferences.sharedPreferences.edit();
        editor.putBoolean("KEY_ALLOW_PLAY_MUSIC_LOCK_SCREEN", isChecked);
        editor.apply();
        // Reads the value back from preferences instead of using isChecked; apply() updates the
        // in-memory preferences at once, so the default true is only used if the key were absent.
        MainActivity.screenReceiver.allowPlayOnLockScreen =
            fragment.preferences.sharedPreferences.getBoolean("KEY_ALLOW_PLAY_MUSIC_LOCK_SCREEN", true);

        break;
    }
  }
}
