/*
 * Runs one of four UI actions for the billing screens, chosen by variant. Each action needs target
 * to be the matching type, or the cast throws ClassCastException. Variants 0 and 1 swap the
 * progress bar for the error view on BillingActivity or BillingActivity2. Variants 2 and 3 show a
 * purchase-complete dialog on those same activities.
 */
package com.elbedex.videodownloadfree21.core.billing;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseActivity;
import com.elbedex.videodownloadfree21.databinding.ActivityBilling2Binding;
import com.elbedex.videodownloadfree21.databinding.ActivityBillingBinding;

public final class BillingUiRunnable implements Runnable {
    // 0/1: show the error view, 2/3: show the purchase complete dialog
    public final int variant;

    public final Object target;

    public BillingUiRunnable(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int responseCode;
        switch (this.variant) {
            case 0:
                // Target here is the ClientStateListener, and its activity's binding is cast to
                // that screen's own binding type.
                BaseActivity baseActivity = ((BillingActivity.ClientStateListener) this.target).activity;
                responseCode = BillingActivity.defaultValue;
                ((ActivityBillingBinding) baseActivity.binding).progressBar.setVisibility(View.GONE);
                ((ActivityBillingBinding) baseActivity.binding).errorView.setVisibility(View.VISIBLE);
                return;
            case 1:
                // Same as variant 0, for BillingActivity2 and its ActivityBilling2Binding.
                BaseActivity baseActivity2 = ((BillingActivity2.ClientStateListener) this.target).activity;
                responseCode = BillingActivity2.defaultValue;
                ((ActivityBilling2Binding) baseActivity2.binding).progressBar.setVisibility(View.GONE);
                ((ActivityBilling2Binding) baseActivity2.binding).errorView.setVisibility(View.VISIBLE);
                return;
            case 2:
                responseCode = BillingActivity.defaultValue;
                AlertDialog.Builder builder = new AlertDialog.Builder((BillingActivity) this.target);
                builder.setTitle(R.string.purchase_complete);
                builder.setMessage(R.string.press_ok_to_return_home_screen);
                builder.setPositiveButton(R.string.ok, new MainNavigationClickListener((BillingActivity) this.target, 0));
                // Not cancelable, so back or an outside tap can't dismiss it; the OK button with
                // MainNavigationClickListener variant 0 is the only way out.
                builder.setCancelable(false);
                builder.create().show();
                return;
            default:
                responseCode = BillingActivity2.defaultValue;
                builder = new AlertDialog.Builder((BillingActivity2) this.target);
                builder.setTitle(R.string.purchase_complete);
                builder.setMessage(R.string.press_ok_to_return_home_screen);
                // Variant 1 of MainNavigationClickListener pairs with BillingActivity2, as 0 does
                // with BillingActivity above.
                builder.setPositiveButton(R.string.ok, new MainNavigationClickListener((BillingActivity2) this.target, 1));
                builder.setCancelable(false);
                builder.create().show();
                return;
        }
    }
}
