// Stand-in for Google Mobile Ads' OnPaidEventListener (the ads SDK is not rebuilt): the paid value of an ad.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
