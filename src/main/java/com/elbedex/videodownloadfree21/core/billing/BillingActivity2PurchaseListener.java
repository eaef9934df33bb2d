/*
 * Handles Play Billing callbacks for BillingActivity2 as a chain. A purchases query result adds
 * owned product ids to the activity's sets, then requests details for one product. The details
 * result is copied and posted to the UI thread through ProductDetailsUpdater. The variant picks
 * the branch each callback takes, and each step builds a new listener with the next variant.
 * Purchase updates are handled here too: fresh purchases are acknowledged, and billing errors are
 * toasted or logged.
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

public final class BillingActivity2PurchaseListener
        implements PurchasesUpdatedListener, PurchasesResponseListener, ProductDetailsResponseListener {
    // 1: owned lifetime purchases query, 3: lifetime product details, 4: subscription product details
    public final int variant;

    public final BillingActivity2 activity;

    public BillingActivity2PurchaseListener(BillingActivity2 billingActivity2, int variant) {
        this.variant = variant;
        this.activity = billingActivity2;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        // Variant 3 maps to updater variant 0, the one-time card; any other variant, such as 4,
        // maps to 1, the subscription card.
        switch (this.variant) {
            case 3:
                int i = BillingActivity2.defaultValue;
                ArrayList arrayList = new ArrayList(queryProductDetailsResult.getProductDetailsList());
                Objects.toString(billingResult);
                arrayList.toString();
                // Views may only be touched on the main thread, so the updater is posted with
                // runOnUiThread; the list it gets is a fresh ArrayList copy of the result.
                this.activity.runOnUiThread(new ProductDetailsUpdater(this.activity, billingResult, arrayList, 0));
                return;
            default:
                i = BillingActivity2.defaultValue;
                ArrayList arrayList2 = new ArrayList(queryProductDetailsResult.getProductDetailsList());
                Objects.toString(billingResult);
                arrayList2.toString();
                this.activity.runOnUiThread(new ProductDetailsUpdater(this.activity, billingResult, arrayList2, 1));
                return;
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        int i = BillingActivity2.defaultValue;
        Objects.toString(billingResult);
        Objects.toString(list);
        BillingActivity2 billingActivity2 = this.activity;
        // Code 0 is OK; an OK result with a null list does nothing and is not logged.
        if (billingResult.getResponseCode() == 0 && list != null) {
            for (Purchase purchase : list) {
                // State 1 is PURCHASED; pending and already-acknowledged purchases are skipped, so
                // a repeated update doesn't acknowledge again.
                if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                    billingActivity2.billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), new androidx.media3.exoplayer.analytics.a_2(14, billingActivity2, purchase));
                }
            }
        } else if (billingResult.getResponseCode() == 3) {
            // Code 3 is BILLING_UNAVAILABLE and 7 is ITEM_ALREADY_OWNED; other failures, such as a
            // user cancel, get no toast.
            Toast.makeText(billingActivity2, "BILLING_UNAVAILABLE", Toast.LENGTH_SHORT).show();
        } else if (billingResult.getResponseCode() == 7) {
            Toast.makeText(billingActivity2, "ITEM_ALREADY_OWNED", Toast.LENGTH_SHORT).show();
        }
        // Every non-OK code is logged, whether or not it was toasted.
        if (billingResult.getResponseCode() != 0) {
            FirebaseEventUtils.getInstance().logBillingResult(billingActivity2, billingResult.getResponseCode());
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        int i;
        switch (this.variant) {
            case 1:
                i = BillingActivity2.defaultValue;
                Objects.toString(billingResult);
                Objects.toString(list);
                // Variant 1 records into ownedProductIds before asking for details, so the set is
                // already filled when ProductDetailsUpdater checks it. On a non-OK code the chain
                // stops and no details are requested.
                if (billingResult.getResponseCode() == 0) {
                    for (Purchase purchase : list) {
                        this.activity.ownedProductIds.addAll(purchase.getProducts());
                    }
                    // Asks for the one-time product by id and type "inapp"; a variant 3 listener
                    // takes the result.
                    this.activity.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(ImmutableList.of(QueryProductDetailsParams.Product.newBuilder().setProductId("remove_ads_life_time").setProductType("inapp").build())).build(), new BillingActivity2PurchaseListener(this.activity, 3));
                    return;
                }
                return;
            default:
                i = BillingActivity2.defaultValue;
                Objects.toString(billingResult);
                Objects.toString(list);
                // Any other variant does the same for subscriptions: it fills
                // ownedSubscriptionIds, queries type "subs", then hands the result to a variant 4
                // listener.
                if (billingResult.getResponseCode() == 0) {
                    for (Purchase purchase2 : list) {
                        this.activity.ownedSubscriptionIds.addAll(purchase2.getProducts());
                    }
                    this.activity.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(ImmutableList.of(QueryProductDetailsParams.Product.newBuilder().setProductId("remove_ads_subscription").setProductType("subs").build())).build(), new BillingActivity2PurchaseListener(this.activity, 4));
                    return;
                }
                return;
        }
    }
}
