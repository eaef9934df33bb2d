/*
 * Handles the duration sheet's two buttons: index 0 closes the sheet, and any other index reports
 * the picked duration and then closes it.
 */
package com.elbedex.videodownloadfree21.core.trimmer;

import android.view.View;

public final class DurationButtonListener implements View.OnClickListener {
    public final int index;
    public final DurationBottomSheet sheet;

    public DurationButtonListener(DurationBottomSheet sheet, int index) {
        this.index = index;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        int i = index;
        DurationBottomSheet sheet = this.sheet;

        switch (i) {
            case 0:
                int val = DurationBottomSheet.DEFAULT_VALUE;
                sheet.dismiss();
                break;
            default:
                DurationBottomSheet.Listener listener = sheet.listener;
                // Example: 1 h 2 min 5 s 4 tenths gives 3,600,000 + 120,000 + 5,000 + 400 =
                // 3,725,400 ms.
                int selectedDuration_ms = sheet.hour * 60 * 60 * 1000 + sheet.minute * 60 * 1000 + sheet.second * 1000 + sheet.tenthSecond * 100;
                listener.onDurationSelected(selectedDuration_ms);
                sheet.dismiss();
        }

    }
}
