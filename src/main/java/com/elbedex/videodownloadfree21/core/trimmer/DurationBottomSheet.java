/*
 * Bottom-sheet dialog for picking a time as hours, minutes, seconds and tenths, kept between a
 * minimum and a maximum given in milliseconds. The constructor splits the minimum, maximum and
 * current values into these four units, and four NumberPickers show the current units. A picker
 * change goes through DurationPickerListener, which stores the new unit and calls updatePickers to
 * re-clamp the finer units. The OK button goes through DurationButtonListener, which rebuilds
 * milliseconds from the stored units and passes them to the listener. The public unit fields are
 * the state these classes share.
 */
package com.elbedex.videodownloadfree21.core.trimmer;

import android.content.Context;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.databinding.BottomSheetDurationBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DurationBottomSheet extends BottomSheetDialog {
    public final BottomSheetDurationBinding binding;
    /**
     * Receives the chosen duration in milliseconds when OK is pressed; cancel never calls it.
     */
    public final Listener listener;

    public interface Listener {
        void onDurationSelected(int durationMs);
    }

    /**
     * Starting value of the four current units until the constructor overwrites them from
     * currentDurationMs.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * The hour bound always limits the hour picker; each finer bound applies only while every
     * coarser unit sits at its own bound.
     */
    public final int minHour, minMinute, minSecond, minTenthSecond;
    public final int maxHour, maxMinute, maxSecond, maxTenthSecond;
    /**
     * Read by DurationButtonListener to rebuild milliseconds; updatePickers may clamp these in
     * place.
     */
    public int hour = DEFAULT_VALUE, minute = DEFAULT_VALUE, second = DEFAULT_VALUE, tenthSecond = DEFAULT_VALUE;


    public DurationBottomSheet(Context context, int minDurationMs, int maxDurationMs, int currentDurationMs,
                               Listener listener) {
        super(context, R.style.AlertDialogTheme);
        binding = BottomSheetDurationBinding.inflate(getLayoutInflater());
        this.listener = listener;
        setContentView(binding.getRoot());
        // initialize values
        minHour = (int) (minDurationMs / (1000 * 60 * 60));
        int minDurationMsRemain = minDurationMs - (minHour * 1000 * 60 * 60);
        minMinute = (int) (minDurationMsRemain / (1000 * 60));
        minDurationMsRemain = minDurationMsRemain - (minMinute * 1000 * 60);
        minSecond = (int) (minDurationMsRemain / 1000);
        minDurationMsRemain = minDurationMsRemain - (minSecond * 1000);
        minTenthSecond = (int) (minDurationMsRemain / 100);
        maxHour = (int) (maxDurationMs / (1000 * 60 * 60));
        int maxDurationMsRemain = maxDurationMs - (maxHour * 1000 * 60 * 60);
        maxMinute = (int) (maxDurationMsRemain / (1000 * 60));
        maxDurationMsRemain = maxDurationMsRemain - (maxMinute * 1000 * 60);
        maxSecond = (int) (maxDurationMsRemain / 1000);
        maxDurationMsRemain = maxDurationMsRemain - (maxSecond * 1000);
        maxTenthSecond = (int) (maxDurationMsRemain / 100);
        hour = (int) (currentDurationMs / (1000 * 60 * 60));
        int currentDurationMsRemain = currentDurationMs - (hour * 1000 * 60 * 60);
        minute = (int) (currentDurationMsRemain / (1000 * 60));
        currentDurationMsRemain = currentDurationMsRemain - (minute * 1000 * 60);
        second = (int) (currentDurationMsRemain / 1000);
        currentDurationMsRemain = currentDurationMsRemain - (second * 1000);
        tenthSecond = (int) (currentDurationMsRemain / 100);
        // initialize pickers & set values
        binding.npHour.setWrapSelectorWheel(false);
        binding.npMinute.setWrapSelectorWheel(false);
        binding.npSecond.setWrapSelectorWheel(false);
        binding.npMillisecond.setWrapSelectorWheel(false);
        // Must run after the unit fields are set, because every picker range is derived from them.
        updatePickers();
        // set picker listeners
        binding.npHour.setOnValueChangedListener(new DurationPickerListener(this, 0));
        binding.npMinute.setOnValueChangedListener(new DurationPickerListener(this, 1));
        binding.npSecond.setOnValueChangedListener(new DurationPickerListener(this, 2));
        binding.npMillisecond.setOnValueChangedListener(new DurationPickerListener(this, 3));
        // set button listeners
        binding.tvCancel.setOnClickListener(new DurationButtonListener(this, 0));
        binding.tvOK.setOnClickListener(new DurationButtonListener(this, 1));
    }
    /**
     * Sets ranges from coarse to fine and clamps each stored unit into its range before showing
     * it, so each finer bound test sees the already clamped coarser values. Example with min
     * 0:01:30.5 and max 0:05:10.0: at minute 1 seconds span 30 to 59, at minute 5 they span 0 to
     * 10, and at 0:01:30 tenths span 5 to 9.
     */
    public final void updatePickers() {
        // hour
        binding.npHour.setMinValue(minHour);
        binding.npHour.setMaxValue(maxHour);
        binding.npHour.setValue(hour);
        // minute
        int minMinuteFinal = (hour == minHour) ? minMinute : 0;
        int maxMinuteFinal = (hour == maxHour) ? maxMinute : 59;
        binding.npMinute.setMinValue(minMinuteFinal);
        binding.npMinute.setMaxValue(maxMinuteFinal);
        if (minute < minMinuteFinal)
            minute = minMinuteFinal;
        else if (minute > maxMinuteFinal)
            minute = maxMinuteFinal;
        binding.npMinute.setValue(minute);
        // second
        int minSecondFinal = (hour == minHour && minute == minMinute) ? minSecond : 0;
        int maxSecondFinal = (hour == maxHour && minute == maxMinute) ? maxSecond : 59;
        binding.npSecond.setMinValue(minSecondFinal);
        binding.npSecond.setMaxValue(maxSecondFinal);
        if (second < minSecondFinal)
            second = minSecondFinal;
        else if (second > maxSecondFinal)
            second = maxSecondFinal;
        binding.npSecond.setValue(second);
        // millisecond
        int minMillisecondFinal = (hour == minHour && minute == minMinute && second == minSecond) ? minTenthSecond : 0;
        int maxMillisecondFinal = (hour == maxHour && minute == maxMinute && second == maxSecond) ? maxTenthSecond : 9;
        binding.npMillisecond.setMinValue(minMillisecondFinal);
        binding.npMillisecond.setMaxValue(maxMillisecondFinal);
        if (tenthSecond < minMillisecondFinal)
            tenthSecond = minMillisecondFinal;
        else if (tenthSecond > maxMillisecondFinal)
            tenthSecond = maxMillisecondFinal;
        binding.npMillisecond.setValue(tenthSecond);
    }

}
