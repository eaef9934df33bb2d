/*
 * Starts a Play purchase for one ProductDetails when its price row is tapped. Mode 0 buys a
 * one-time product and any other mode subscribes using the product's first offer. Each tap logs an
 * analytics event and then calls launchBillingFlow on the activity's shared billingClient, so the
 * connection made in BillingActivity.onCreate must still be open. The owner's ProductDetails must
 * satisfy the mode: BillingResultRunnable creates mode 1 only for products with a non-empty
 * subscription offer list.
 */
package com.elbedex.videodownloadfree21.core.billing;

import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.google.common.collect.ImmutableList;

public final class PurchaseClickListener implements View.OnClickListener {
    private final BillingActivity activity;
    private final ProductDetails productDetails;
    private final int mode;

    public PurchaseClickListener(BillingActivity activity,
                                 ProductDetails productDetails,
                                 int mode) {
        this.activity = activity;
        this.productDetails = productDetails;
        this.mode = mode;
    }
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                FirebaseEventUtils.getInstance().logItemEvent(activity,
                        "USER_CLICK_PURCHASE_LIFE_TIME", new Bundle());
                // One-time products need no offer token; the product details alone identify the
                // item.
                ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList2 =
                        ImmutableList.of(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails)
                                        .build()
                        );
                BillingFlowParams billingFlowParams2 = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList2)
                        .setIsOfferPersonalized(true)
                        .build();
                activity.billingClient.launchBillingFlow(activity, billingFlowParams2);
                break;
            default:
                FirebaseEventUtils.getInstance().logItemEvent(activity,
                        "USER_CLICK_SUBSCRIBE_1_MONTH_AUTO_RENEWING", new Bundle());
                // get(0) throws if the offer list is empty. BillingResultRunnable sets this
                // listener only after finding a real price in that list's first offer, so that
                // case is not reached from there.
                ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                        ImmutableList.of(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails)
                                        .setOfferToken(productDetails.getSubscriptionOfferDetails()
                                                .get(0).getOfferToken())
                                        .build()
                        );
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .setIsOfferPersonalized(true)
                        .build();
                activity.billingClient.launchBillingFlow(activity, billingFlowParams);
        }
    }
}
