// Stand-in for Google Mobile Ads' InitializationStatus (the ads SDK is not rebuilt): no adapters report here.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
