/*
 * Writes a NumberPicker change into the sheet's unit field chosen by index (0 hour, 1 minute, 2
 * second, any other value tenths). It then re-runs updatePickers, so the finer pickers get new
 * bounds and may be clamped.
 */
package com.elbedex.videodownloadfree21.core.trimmer;

import android.widget.NumberPicker;

public final class DurationPickerListener implements NumberPicker.OnValueChangeListener {
    public final int index;
    public final DurationBottomSheet sheet;

    public DurationPickerListener(DurationBottomSheet sheet, int index) {
        this.index = index;
        this.sheet = sheet;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        switch (index) {
            case 0:
                sheet.hour = newVal;
                sheet.updatePickers();
                break;
            case 1:
                sheet.minute = newVal;
                sheet.updatePickers();
                break;
            case 2:
                sheet.second = newVal;
                sheet.updatePickers();
                break;
            default:
                sheet.tenthSecond = newVal;
                sheet.updatePickers();
        }
    }
}
