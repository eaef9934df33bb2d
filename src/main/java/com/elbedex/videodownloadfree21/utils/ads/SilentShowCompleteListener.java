package com.elbedex.videodownloadfree21.utils.ads;

class SilentShowCompleteListener implements AppOpenAdManager.OnShowAdCompleteListener {
    public SilentShowCompleteListener() {
    }
}
