/*
 * Turns the sleep timer on or off from the dialog switch, setting the static flag first so
 * SleepTimer callbacks see the new state. Switching on starts a fresh countdown from
 * sleepRemainingSeconds; switching off zeroes the value, text and picker, then cancels the timer.
 */
package com.elbedex.videodownloadfree21.core.more;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.elbedex.videodownloadfree21.R;

public final class SleepSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final MoreFragment fragment;

    public SleepSwitchListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        MoreFragment.sleepTimerEnabled = isChecked;
        MoreFragment fragment = this.fragment;
        if (isChecked) {
            fragment.sleepTimer = fragment.new SleepTimer();
            // The shown text is split on colons and its first two parts are parsed as integers for
            // the toast; any parse failure is caught so the timer still starts.
            String[] _time = fragment.sleepTimeText.getText().toString().split(":");
            try {
                Toast.makeText(fragment.hostActivity, String.format(fragment.getString(R.string.timer_sleep_notify), Integer.parseInt(_time[0]), Integer.parseInt(_time[1])), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                androidx.media3.extractor.text.ttml.a_2.D(e);
            }
            fragment.sleepTimer.start();
            return;
        }
        MoreFragment.sleepRemainingSeconds = 0;
        fragment.sleepTimeText.setText("00:00");
        fragment.sleepPicker.setCurProcess(MoreFragment.sleepRemainingSeconds);
        fragment.sleepTimer.cancel();
    }
}
