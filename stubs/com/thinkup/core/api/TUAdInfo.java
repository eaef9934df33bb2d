// Stand-in for ThinkUp (TopOn)'s TUAdInfo (the ads SDK is not rebuilt): the network that served an ad.
package com.thinkup.core.api;

public abstract class TUAdInfo {
    public abstract int getNetworkFirmId();
}
