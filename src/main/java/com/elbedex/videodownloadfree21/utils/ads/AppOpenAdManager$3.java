package com.elbedex.videodownloadfree21.utils.ads;

class AppOpenAdManager$3 implements AppOpenAdManager.OnShowAdCompleteListener {
    public AppOpenAdManager$3() {
    }
}
