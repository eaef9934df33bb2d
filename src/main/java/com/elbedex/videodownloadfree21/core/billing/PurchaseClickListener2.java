/*
 * Starts the Play Billing purchase flow for a product on BillingActivity2 when its row is tapped,
 * after logging a click event. Variant 0 buys the one-time product; any other variant buys the
 * subscription using its first offer.
 */
package com.elbedex.videodownloadfree21.core.billing;

import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.google.common.collect.ImmutableList;

public final class PurchaseClickListener2 implements View.OnClickListener {
    // 0: lifetime purchase, otherwise monthly subscription
    public final int variant;

    public final BillingActivity2 activity;

    public final ProductDetails productDetails;

    public PurchaseClickListener2(BillingActivity2 billingActivity2, ProductDetails productDetails, int variant) {
        this.variant = variant;
        this.activity = billingActivity2;
        this.productDetails = productDetails;
    }

    @Override
    public final void onClick(View view) {
        int i;
        switch (this.variant) {
            case 0:
                i = BillingActivity2.defaultValue;
                FirebaseEventUtils.getInstance().logItemEvent(this.activity, "USER_CLICK_PURCHASE_LIFE_TIME", new Bundle());
                // One-time products need only the details, and the list holds just this one
                // product.
                ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(this.productDetails).build());
                // The price is flagged as personalized to the billing flow; the purchase outcome
                // arrives later through the client's PurchasesUpdatedListener, not from this call.
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).setIsOfferPersonalized(true).build();
                this.activity.billingClient.launchBillingFlow(this.activity, billingFlowParams);
                return;
            default:
                i = BillingActivity2.defaultValue;
                FirebaseEventUtils.getInstance().logItemEvent(this.activity, "USER_CLICK_SUBSCRIBE_1_MONTH_AUTO_RENEWING", new Bundle());
                // Subscriptions need an offer token, so the first offer is used, the same one
                // whose price ProductDetailsUpdater showed. The offer list must be non-null and
                // non-empty, which that updater ensures before attaching this listener.
                ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList2 = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(this.productDetails).setOfferToken(this.productDetails.getSubscriptionOfferDetails().get(0).getOfferToken()).build());
                BillingFlowParams billingFlowParams2 = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList2).setIsOfferPersonalized(true).build();
                this.activity.billingClient.launchBillingFlow(this.activity, billingFlowParams2);
                return;
        }
    }
}
