// Stand-in for Google Mobile Ads' ResponseInfo (the ads SDK is not rebuilt): what an ad response says of itself.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class ResponseInfo {
    private final String responseId;
    private final String mediationAdapterClassName;
    private final Bundle responseExtras;
    private final AdapterResponseInfo loadedAdapterResponseInfo;

    public ResponseInfo(String responseId, String mediationAdapterClassName, Bundle responseExtras, AdapterResponseInfo loadedAdapterResponseInfo) {
        this.responseId = responseId;
        this.mediationAdapterClassName = mediationAdapterClassName;
        this.responseExtras = responseExtras;
        this.loadedAdapterResponseInfo = loadedAdapterResponseInfo;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }

    public Bundle getResponseExtras() {
        return responseExtras;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }
}
