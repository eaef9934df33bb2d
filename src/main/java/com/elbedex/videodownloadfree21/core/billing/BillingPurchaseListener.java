/*
 * Handles Play Billing callbacks for BillingActivity as a chain. A purchases query adds owned ids
 * to the activity's sets, then requests details of one product. The copied details result is
 * posted to the UI thread in a BillingResultRunnable. Here variant 1 starts with subscriptions,
 * and any other query variant handles the one-time product. Purchase updates acknowledge fresh
 * purchases and toast or log billing errors, using the activity's billingClient.
 */
package com.elbedex.videodownloadfree21.core.billing;

import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BillingPurchaseListener
        implements PurchasesUpdatedListener, PurchasesResponseListener, ProductDetailsResponseListener {
    // 1: owned subscriptions query, 3: lifetime product details, 4: subscription product details
    public final int variant;

    public final BillingActivity activity;

    public BillingPurchaseListener(BillingActivity billingActivity, int variant) {
        this.variant = variant;
        this.activity = billingActivity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        int responseCode;
        // Variant 3, the one-time product's details, passes 0 to BillingResultRunnable; any other
        // variant, such as 4, passes 1.
        switch (this.variant) {
            case 3:
                responseCode = BillingActivity.defaultValue;
                ArrayList arrayList = new ArrayList(queryProductDetailsResult.getProductDetailsList());
                Objects.toString(billingResult);
                arrayList.toString();
                // The copied details list goes to the UI thread through runOnUiThread, since views
                // may only change on the main thread.
                this.activity.runOnUiThread(new BillingResultRunnable(this.activity, billingResult, arrayList, 0));
                return;
            default:
                responseCode = BillingActivity.defaultValue;
                ArrayList arrayList2 = new ArrayList(queryProductDetailsResult.getProductDetailsList());
                Objects.toString(billingResult);
                arrayList2.toString();
                this.activity.runOnUiThread(new BillingResultRunnable(this.activity, billingResult, arrayList2, 1));
                return;
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        int responseCode = BillingActivity.defaultValue;
        Objects.toString(billingResult);
        Objects.toString(list);
        BillingActivity billingActivity = this.activity;
        // Only OK (0) with a non-null list leads to acknowledgement; an OK with a null list is
        // neither acknowledged nor logged.
        if (billingResult.getResponseCode() == 0 && list != null) {
            for (Purchase purchase : list) {
                // PURCHASED (1) purchases not yet acknowledged are acknowledged, each by its own
                // token; pending ones are skipped.
                if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                    billingActivity.billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), new androidx.media3.exoplayer.analytics.a_2(13, billingActivity, purchase));
                }
            }
        } else if (billingResult.getResponseCode() == 3) {
            // BILLING_UNAVAILABLE (3) and ITEM_ALREADY_OWNED (7) are the only codes shown to the
            // user.
            Toast.makeText(billingActivity, "BILLING_UNAVAILABLE", Toast.LENGTH_SHORT).show();
        } else if (billingResult.getResponseCode() == 7) {
            Toast.makeText(billingActivity, "ITEM_ALREADY_OWNED", Toast.LENGTH_SHORT).show();
        }
        // All non-OK codes, including those toasted above, are sent to FirebaseEventUtils.
        if (billingResult.getResponseCode() != 0) {
            FirebaseEventUtils.getInstance().logBillingResult(billingActivity, billingResult.getResponseCode());
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        int i;
        // Variant 1 fills ownedSubscriptionIds, then asks for the subscription's details with a
        // variant 4 listener. Any other variant fills ownedProductIds and asks for the one-time
        // product with variant 3.
        switch (this.variant) {
            case 1:
                i = BillingActivity.defaultValue;
                Objects.toString(billingResult);
                Objects.toString(list);
                // A non-OK result ends the chain here: no details query runs and no runnable is
                // posted for this product.
                if (billingResult.getResponseCode() == 0) {
                    for (Purchase purchase : list) {
                        this.activity.ownedSubscriptionIds.addAll(purchase.getProducts());
                    }
                    // The set above is filled before this query starts, so it already holds the
                    // owned ids when the details arrive.
                    this.activity.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(ImmutableList.of(QueryProductDetailsParams.Product.newBuilder().setProductId("remove_ads_subscription").setProductType("subs").build())).build(), new BillingPurchaseListener(this.activity, 4));
                    return;
                }
                return;
            default:
                i = BillingActivity.defaultValue;
                Objects.toString(billingResult);
                Objects.toString(list);
                if (billingResult.getResponseCode() == 0) {
                    for (Purchase purchase2 : list) {
                        this.activity.ownedProductIds.addAll(purchase2.getProducts());
                    }
                    // Queries the one-time product with type "inapp", whose result is read by a
                    // variant 3 listener.
                    this.activity.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(ImmutableList.of(QueryProductDetailsParams.Product.newBuilder().setProductId("remove_ads_life_time").setProductType("inapp").build())).build(), new BillingPurchaseListener(this.activity, 3));
                    return;
                }
                return;
        }
    }
}
