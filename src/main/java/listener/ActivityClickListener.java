package listener;

import android.view.View;

import com.elbedex.videodownloadfree21.core.bottomsheet.SatisfiedBottomSheet;

/**
 * The two buttons of SatisfiedBottomSheet: 0 is satisfied, 1 is not. Either closes the sheet first.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final SatisfiedBottomSheet sheet;
    public final int code;

    public ActivityClickListener(SatisfiedBottomSheet sheet, int code) {
        this.sheet = sheet;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
        if (code == 0) {
            sheet.getListener().onSatisfied();
        } else {
            sheet.getListener().onNotSatisfied();
        }
    }
}
