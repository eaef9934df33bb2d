/*
 * Click handler for BillingActivity2 with two actions picked by variant: variant 0 closes the
 * screen, and any other variant opens the store's subscription management page.
 */
package com.elbedex.videodownloadfree21.core.billing;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class SubscriptionClickListener implements View.OnClickListener {
    // 0: close the screen, otherwise open the store's subscription page
    public final int variant;

    public final BillingActivity2 activity;

    public SubscriptionClickListener(BillingActivity2 billingActivity2, int variant) {
        this.variant = variant;
        this.activity = billingActivity2;
    }

    @Override
    public final void onClick(View view) {
        int i;
        switch (this.variant) {
            case 0:
                i = BillingActivity2.defaultValue;
                this.activity.finish();
                return;
            default:
                i = BillingActivity2.defaultValue;
                BillingActivity2 billingActivity2 = this.activity;
                // Sent as an ACTION_VIEW intent, so whichever app handles the web link opens it;
                // this activity is not finished.
                billingActivity2.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
                return;
        }
    }
}
