/*
 * Renders one product-details result onto BillingActivity's price rows. Mode 0 handles the
 * one-time product and any other mode the subscription. Each branch shows an owned label, a live
 * price with a PurchaseClickListener, or the activity's placeholder fallback. The choice depends
 * on the response code, the first element of productDetailsList and the activity's owned-id lists.
 * Those lists are read when run executes, so ids added afterwards do not change what is already
 * shown.
 */
package com.elbedex.videodownloadfree21.core.billing;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.elbedex.videodownloadfree21.R;

import java.util.ArrayList;

public final class BillingResultRunnable implements Runnable{
    private final BillingActivity activity;
    private final BillingResult result;
    private final ArrayList<ProductDetails> productDetailsList;
    final int mode;

    public BillingResultRunnable(BillingActivity activity, BillingResult result,
                                 ArrayList<ProductDetails> productDetailsList, int mode) {
        this.activity = activity;
        this.result = result;
        this.productDetailsList = productDetailsList;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                if(result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // An OK response with no products still ends in the placeholder row.
                    if(productDetailsList.isEmpty()) {
                        activity.showOneTimePurchaseUnavailable();
                    } else {
                        activity.binding.progressBar.setVisibility(View.GONE);
                        // Only the first product is used; any others in the list are ignored.
                        ProductDetails productDetails = productDetailsList.get(0);
                        if (activity.ownedProductIds.contains(productDetails.getProductId())) {
                            BillingActivity.setGradientText(activity.binding.tvOneTimePurchase,
                                    activity.getString(R.string.owned) + "/" +
                                            activity.getString(R.string.one_time_purchase));
                            // With the one-time product owned, the monthly row is hidden unless
                            // "remove_ads_subscription" is also owned. No click listener is
                            // attached, so an owned row cannot start a purchase.
                            if(!activity.ownedSubscriptionIds.contains("remove_ads_subscription")) {
                                activity.binding.tv1MonthAutoRenewing.setVisibility(View.GONE);
                            }
                            activity.binding.tvOneTimePurchase.setVisibility(View.VISIBLE);
                        } else {
                            // If the product has no one-time offer, the price stays "---" and the
                            // row is shown without a click handler.
                            String price = "---";
                            if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                                price = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                            }
                            BillingActivity.setGradientText(activity.binding.tvOneTimePurchase,
                                    price + "/" + activity.getString(R.string.one_time_purchase));
                            activity.binding.tvOneTimePurchase.setVisibility(View.VISIBLE);
                            if (!price.equals("---")) {
                                activity.binding.tvOneTimePurchase.setOnClickListener(
                                        new PurchaseClickListener(activity, productDetails, 0)
                                );
                            }
                        }
                    }
                } else {
                    activity.showOneTimePurchaseUnavailable();
                }
                break;
            default:
                if(result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if(!productDetailsList.isEmpty()
                            && productDetailsList.get(0).getSubscriptionOfferDetails() != null) {
                        activity.binding.progressBar.setVisibility(View.GONE);
                        ProductDetails productDetails = productDetailsList.get(0);
                        String planPrice = "---";
                        // Takes the first pricing phase of the first offer. For a phase price P,
                        // the description becomes description_1 + " P " + description_2, replacing
                        // BillingActivity's " --- " placeholder.
                        if(productDetails.getSubscriptionOfferDetails() != null
                                && !productDetails.getSubscriptionOfferDetails().isEmpty())
                            planPrice = productDetails.getSubscriptionOfferDetails().get(0)
                                    .getPricingPhases()
                                    .getPricingPhaseList().get(0).getFormattedPrice();
                        activity.binding.tvDescription.setText(
                                activity.getString(R.string.remove_ads_description_1) + " "
                                        + planPrice + " "
                                        + activity.getString(R.string.remove_ads_description_2));

                        // Priority order: an owned subscription shows "owned/1 month"; otherwise
                        // an owned "remove_ads_life_time" hides the row; otherwise the price is
                        // offered.
                        if (activity.ownedSubscriptionIds.contains(productDetails.getProductId())) {
                            activity.binding.tv1MonthAutoRenewing.setText(activity.getString(R.string.owned)
                                    + "/1 " + activity.getString(R.string.month)
                            );
                            activity.binding.tv1MonthAutoRenewing.setVisibility(View.VISIBLE);
                        } else if (activity.ownedProductIds.contains("remove_ads_life_time")) {
                            activity.binding.tv1MonthAutoRenewing.setVisibility(View.GONE);
                        } else {
                            activity.binding.tv1MonthAutoRenewing.setText(planPrice + "/1 "
                                    + activity.getString(R.string.month)
                                    + " (" + activity.getString(R.string.auto_renewing) + ")");
                            activity.binding.tv1MonthAutoRenewing.setVisibility(View.VISIBLE);
                            // Attaches a purchase handler only for a real price, which also
                            // guarantees the non-empty offer list PurchaseClickListener reads.
                            if(!planPrice.contains("---")) {
                                activity.binding.tv1MonthAutoRenewing.setOnClickListener(
                                        new PurchaseClickListener(activity, productDetails, 1));
                            }
                        }
                    } else {
                        activity.showSubscriptionUnavailable();
                    }
                } else {
                    activity.showSubscriptionUnavailable();
                }
        }
    }
}
