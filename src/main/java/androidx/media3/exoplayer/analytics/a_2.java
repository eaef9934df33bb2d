package androidx.media3.exoplayer.analytics;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.elbedex.videodownloadfree21.core.billing.BillingUiRunnable;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elvarel.utils.ElvaRelUtils;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * Merged callbacks; kind picks what runs and the types of first and second. Kinds 13 and 14: a
 * purchase (second) of BillingActivity or BillingActivity2 (first) was acknowledged, and an OK
 * answer shows the purchase-complete dialog. Kinds 15 and 21: a banner AdView (second) of
 * HomeFragment or SettingsFragment (first) was paid for, and the revenue is logged.
 */
public final class a_2 implements AcknowledgePurchaseResponseListener, OnPaidEventListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public a_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Kind 13 is BillingActivity (dialog variant 2), kind 14 BillingActivity2 (variant 3).
        if (billingResult.getResponseCode() == 0) {
            Activity activity = (Activity) first;
            activity.runOnUiThread(new BillingUiRunnable(activity, kind == 13 ? 2 : 3));
        }
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        Fragment fragment = (Fragment) first;
        // Skipped once the fragment is detached.
        if (fragment.getContext() == null) {
            return;
        }
        String position = kind == 15 ? "banner_home" : "banner_setting";
        AdView adView = (AdView) second;
        FirebaseEventUtils.logAdRevenue(fragment.getContext(), adValue, adView.getResponseInfo(), "banner", position);
        ElvaRelUtils.logAdRevenueEvent(fragment.getContext(), adValue, adView.getResponseInfo(), "banner", position);
    }
}
