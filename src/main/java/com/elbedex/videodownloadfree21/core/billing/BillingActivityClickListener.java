/*
 * Handles BillingActivity's two taps, selected by mode.
 */
package com.elbedex.videodownloadfree21.core.billing;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class BillingActivityClickListener implements View.OnClickListener {

    private final BillingActivity activity;
    final int mode;

    public BillingActivityClickListener(BillingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 finishes the activity. Every other value opens the Play Store subscriptions page
        // through an ACTION_VIEW intent.
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions")));
        }
    }
}
