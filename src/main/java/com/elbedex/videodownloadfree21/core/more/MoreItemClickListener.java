/*
 * Runs the action for one row of the More screen, with the kind number set in
 * MoreFragment.initViews choosing the branch; kind 8 and any other unlisted number fall to the
 * app-review request. Most branches start an activity or dialog from hostActivity. The sleep
 * branch builds its dialog and stores the views in the fragment, so SleepTimer,
 * SleepSwitchListener and the picker listener can all update them. The video cutter branch goes
 * through the fragment's launcher so that MoreFragmentListener gets the result.
 */
package com.elbedex.videodownloadfree21.core.more;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.elbedex.videodownloadfree21.DismissAdsListener;
import com.elbedex.videodownloadfree21.MainActivity;
import com.elbedex.videodownloadfree21.PrivacyPolicyActivity;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.alertdialog.FeedbackAlertDialog;
import com.elbedex.videodownloadfree21.core.billing.BillingActivity;
import com.elbedex.videodownloadfree21.core.billing.BillingActivity2;
import com.elbedex.videodownloadfree21.core.settings.SettingsFragment;
import com.elbedex.videodownloadfree21.core.video_chooser.VideoChooserActivity;
import com.elbedex.videodownloadfree21.core.videotomp3.VideoToMp3Activity;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.Utils;

public final class MoreItemClickListener implements View.OnClickListener {

    private final int kind;
    private final MoreFragment fragment;

    public MoreItemClickListener(MoreFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View it) {

        switch (this.kind) {
            case 3: {
                // Reads the config loaded in initViews; useBillingActivity2 picks which billing
                // screen opens.
                if (fragment.config.useBillingActivity2) {
                    fragment.startActivity(new Intent(fragment.hostActivity, BillingActivity2.class));
                } else {
                    fragment.startActivity(new Intent(fragment.hostActivity, BillingActivity.class));
                }
                break;
            }
            case 0: {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.hostActivity, R.style.AlertDialogTheme);
                // Inflated without a parent because the dialog supplies its own; each opening
                // makes fresh views and repoints the fragment fields at them.
                View sleepView = ((LayoutInflater) this.fragment.hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_sleep_timer, null);
                fragment.sleepPicker = sleepView.findViewById(R.id.picker);
                fragment.sleepTimeText = sleepView.findViewById(R.id.txt_time_sleep);
                fragment.sleepSwitch = sleepView.findViewById(R.id.switchSleep);

                fragment.sleepPicker.setOnSeekBarChangeListener(new MoreFragmentListener(this.fragment, 2));
                // The stored state is applied before the listener is attached, so restoring a
                // checked switch does not start a second timer.
                fragment.sleepSwitch.setChecked(MoreFragment.sleepTimerEnabled);

                fragment.sleepSwitch.setOnCheckedChangeListener(new SleepSwitchListener(fragment));

                builder.setView(sleepView);
                fragment.sleepDialog = builder.create();
                fragment.sleepDialog.setOnDismissListener(new DismissAdsListener(1));
                fragment.sleepDialog.show();
                // When the timer is on but no SleepTimer object exists, one is built from the
                // current sleepRemainingSeconds and started; an existing timer keeps running and
                // now updates the new views.
                if (MoreFragment.sleepTimerEnabled && fragment.sleepTimer == null) {
                    fragment.sleepTimer = fragment.new SleepTimer();
                    fragment.sleepTimer.start();
                }
                break;
            }
            case 4: {
                fragment.startActivity(new Intent(fragment.hostActivity, VideoToMp3Activity.class));
                break;
            }
            case 5: {
                Intent intent = new Intent(this.fragment.hostActivity, VideoChooserActivity.class);
                // Launched through the registered launcher so the picked video reaches
                // MoreFragmentListener kind 3 and goes on to the trimmer.
                this.fragment.videoChooserLauncher.launch(intent);
                break;
            }
            case 6: {
                MainActivity activity = (MainActivity) this.fragment.getActivity();
                if (activity != null) {
                    // A new SettingsFragment replaces whatever is in fragment_settings and goes on
                    // the back stack so Back pops it; the transaction does not change the
                    // container's visibility, so that is set separately.
                    activity.settingsFragment = new SettingsFragment();
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragment_settings, activity.settingsFragment, null);
                    transaction.addToBackStack(null);
                    transaction.commit();

                    activity.binding.fragmentSettings.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 7: {
                new FeedbackAlertDialog(fragment.hostActivity).show();
                break;
            }
            case 1: {
                fragment.startActivity(new Intent(fragment.hostActivity, PrivacyPolicyActivity.class));
                break;
            }
            case 2: {
                // Shares the app's store page link as plain text, then logs USER_SHARE_APP with an
                // empty bundle.
                Utils.shareText(fragment.hostActivity, "https://play.google.com/store/apps/details?id=com.elbedex.videodownloadfree21");
                FirebaseEventUtils.getInstance().logItemEvent(fragment.hostActivity, "USER_SHARE_APP", new Bundle());
                break;
            }
            default: {
                // getActivity is null once the fragment is detached, and the review request is
                // skipped then.
                if (fragment.getActivity() != null) {
                    Utils.requestAppReview(fragment.getActivity());
                }
                break;
            }
        }
    }

}
