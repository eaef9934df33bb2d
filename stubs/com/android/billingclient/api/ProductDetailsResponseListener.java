// Stand-in for Play Billing's ProductDetailsResponseListener (the billing service is not rebuilt).
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result);
}
