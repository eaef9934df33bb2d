/*
 * Handles dialog taps that restart MainActivity from a billing screen. Mode 0 expects
 * BillingActivity and any other mode expects BillingActivity2.
 */
package com.elbedex.videodownloadfree21.core.billing;

import android.content.DialogInterface;
import android.content.Intent;

import com.elbedex.videodownloadfree21.MainActivity;
import com.elbedex.videodownloadfree21.base.BaseActivity;

public final class MainNavigationClickListener implements DialogInterface.OnClickListener{

    private final BaseActivity activity;
    final int mode;

    public MainNavigationClickListener(BaseActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // The cast throws ClassCastException if the stored activity does not match the
                // mode.
                BillingActivity activity = (BillingActivity) this.activity;
                // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task, dropping
                // the billing screen and everything beneath it.
                activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;
            default:
                BillingActivity2 activity2 = (BillingActivity2) this.activity;
                activity2.startActivity(new Intent(activity2, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;
        }
    }
}
