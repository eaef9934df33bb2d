/*
 * Fills the one-time or subscription purchase row of BillingActivity2 from a product details
 * result, on the UI thread. Each branch first falls back to the activity's unavailable view on a
 * failed or empty result. It then uses only the first product, checks the activity's owned-id
 * sets, and shows either an owned label or a price. A price of "---" marks a missing offer and
 * leaves the row without a purchase click listener.
 */
package com.elbedex.videodownloadfree21.core.billing;

import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.elbedex.videodownloadfree21.R;

import java.util.ArrayList;

public final class ProductDetailsUpdater implements Runnable {
    // 0: lifetime product, otherwise subscription
    public final int variant;

    public final BillingActivity2 activity;

    public final BillingResult billingResult;

    public final ArrayList productDetailsList;

    public ProductDetailsUpdater(BillingActivity2 billingActivity2, BillingResult billingResult, ArrayList arrayList, int variant) {
        this.variant = variant;
        this.activity = billingActivity2;
        this.billingResult = billingResult;
        this.productDetailsList = arrayList;
    }

    @Override
    public final void run() {
        int responseCode;
        switch (this.variant) {
            case 0:
                responseCode = BillingActivity2.defaultValue;
                // A non-OK code or an empty list ends in showOneTimePurchaseUnavailable; only the
                // first product is read after that.
                if (this.billingResult.getResponseCode() != 0) {
                    this.activity.showOneTimePurchaseUnavailable();
                    return;
                } else if (this.productDetailsList.isEmpty()) {
                    this.activity.showOneTimePurchaseUnavailable();
                    return;
                } else {
                    this.activity.binding.progressBar.setVisibility(View.GONE);
                    ProductDetails productDetails = (ProductDetails) this.productDetailsList.get(0);
                    // For an owned lifetime product the label reads owned/one-time purchase and
                    // gets no click listener, so tapping can't start a second purchase.
                    if (this.activity.ownedProductIds.contains(productDetails.getProductId())) {
                        BillingActivity2.setGradientText(this.activity.binding.tvOneTimePurchase, this.activity.getString(R.string.owned) + "/" + this.activity.getString(R.string.one_time_purchase));
                        // The monthly row is hidden unless the subscription is also owned, the
                        // same rule the subscription branch applies.
                        if (!this.activity.ownedSubscriptionIds.contains("remove_ads_subscription")) {
                            this.activity.binding.tv1MonthAutoRenewing.setVisibility(View.GONE);
                        }
                        this.activity.binding.tvOneTimePurchase.setVisibility(View.VISIBLE);
                        return;
                    }
                    String formattedPrice;
                    // With no one-time offer the price is "---", giving "---/<one time purchase>",
                    // and the check below leaves the row unclickable. A real price such as "$4.99"
                    // gives "$4.99/<one time purchase>" and a click listener.
                    if (productDetails.getOneTimePurchaseOfferDetails() == null) {
                        formattedPrice = "---";
                    } else {
                        formattedPrice = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                    }
                    BillingActivity2.setGradientText(this.activity.binding.tvOneTimePurchase, formattedPrice + "/" + this.activity.getString(R.string.one_time_purchase));
                    this.activity.binding.tvOneTimePurchase.setVisibility(View.VISIBLE);
                    if (!formattedPrice.equals("---")) {
                        this.activity.binding.tvOneTimePurchase.setOnClickListener(new PurchaseClickListener2(this.activity, productDetails, 0));
                        return;
                    }
                    return;
                }
            default:
                responseCode = BillingActivity2.defaultValue;
                if (this.billingResult.getResponseCode() != 0) {
                    this.activity.showSubscriptionUnavailable();
                    return;
                } else if (this.productDetailsList.isEmpty() || ((ProductDetails) this.productDetailsList.get(0)).getSubscriptionOfferDetails() == null) {
                    this.activity.showSubscriptionUnavailable();
                    return;
                } else {
                    this.activity.binding.progressBar.setVisibility(View.GONE);
                    ProductDetails productDetails2 = (ProductDetails) this.productDetailsList.get(0);
                    String formattedPrice2;
                    // Takes the first offer's first pricing phase; an empty offer list gives
                    // "---", and null was already excluded above.
                    if (productDetails2.getSubscriptionOfferDetails() == null || productDetails2.getSubscriptionOfferDetails().isEmpty()) {
                        formattedPrice2 = "---";
                    } else {
                        formattedPrice2 = productDetails2.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                    }
                    // The description embeds the price between two strings whether or not the
                    // subscription is owned.
                    this.activity.binding.tvDescription.setText(this.activity.getString(R.string.remove_ads_description_1) + " " + formattedPrice2 + " " + this.activity.getString(R.string.remove_ads_description_2));
                    // An owned subscription shows owned/1 month with no click listener. Otherwise
                    // an owned lifetime product hides the row, so anyone with lifetime access is
                    // not offered a subscription.
                    if (this.activity.ownedSubscriptionIds.contains(productDetails2.getProductId())) {
                        this.activity.binding.tv1MonthAutoRenewing.setText(this.activity.getString(R.string.owned) + "/" + "1 " + this.activity.getString(R.string.month));
                        this.activity.binding.tv1MonthAutoRenewing.setVisibility(View.VISIBLE);
                        return;
                    } else if (this.activity.ownedProductIds.contains("remove_ads_life_time")) {
                        this.activity.binding.tv1MonthAutoRenewing.setVisibility(View.GONE);
                        return;
                    } else {
                        // For example, "$1.99" gives "$1.99/1 <month> (<auto renewing>)"; only a
                        // price free of "---" gets a click listener that starts the subscription
                        // purchase.
                        this.activity.binding.tv1MonthAutoRenewing.setText(formattedPrice2 + "/" + "1 " + this.activity.getString(R.string.month) + " (" + this.activity.getString(R.string.auto_renewing) + ")");
                        this.activity.binding.tv1MonthAutoRenewing.setVisibility(View.VISIBLE);
                        if (!formattedPrice2.contains("---")) {
                            this.activity.binding.tv1MonthAutoRenewing.setOnClickListener(new PurchaseClickListener2(this.activity, productDetails2, 1));
                            return;
                        }
                        return;
                    }
                }
        }
    }
}
