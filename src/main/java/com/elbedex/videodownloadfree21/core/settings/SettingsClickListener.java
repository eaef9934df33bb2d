/*
 * Handles clicks on the settings screen by an action code fixed at construction. The codes open
 * the system picture-in-picture settings for this package, show the language dialog with the saved
 * language code, close the settings fragment, toggle night mode or flip the sw7 switch. Branches
 * reach the fragment's host activity, preferences or binding, so the fragment must be attached
 * with its views bound when a click arrives.
 */
package com.elbedex.videodownloadfree21.core.settings;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.elbedex.videodownloadfree21.MainActivity;
import com.elbedex.videodownloadfree21.core.alertdialog.language.LanguageDialog;

public final class SettingsClickListener implements View.OnClickListener {

  private final int action;
  private final SettingsFragment fragment;

  public SettingsClickListener(SettingsFragment fragment, int action) {
    super();
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        // Exceptions from startActivity, such as ActivityNotFoundException when no activity
        // handles the intent, go to a handler instead of crashing.
        try {
          fragment.startActivity(
              new Intent(
                  Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS,
                  Uri.fromParts("package", fragment.hostActivity.getPackageName(), null)
              )
          );
        } catch (Exception e) {
          androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        break;
      case 1:
        new LanguageDialog(
            fragment.hostActivity,
            fragment.preferences.getLanguageCode(),
            new androidx.core.view.inputmethod.a_2(fragment, 11)
        ).show();
        break;
      case 2: {
        // getActivity is null once the fragment is detached, and then nothing happens; otherwise
        // the back stack is popped, the settings container hidden and the activity's
        // settingsFragment reference cleared.
        MainActivity activity = (MainActivity) fragment.getActivity();
        if (activity != null) {
          activity.getSupportFragmentManager().popBackStack();
          activity.binding.fragmentSettings.setVisibility(View.GONE);
          activity.settingsFragment = null;
        }
        break;
      }
      case 3:
        // Same settings screen, started from the host activity
        try {
          fragment.hostActivity.startActivity(
              new Intent(
                  Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS,
                  Uri.fromParts("package", fragment.hostActivity.getPackageName(), null)
              )
          );
        } catch (Exception e) {
          androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        break;
      case 4:
        fragment.toggleNightMode();
        break;
      case 5:
        fragment.toggleNightMode();
        break;
      // Any action code outside 0 to 5 inverts the sw7 switch, which also fires any checked-change
      // listener set on it.
      default: {
        SwitchCompat settingSwitch = fragment.binding.sw7;
        settingSwitch.setChecked(!settingSwitch.isChecked());
        break;
      }
    }
  }
}
