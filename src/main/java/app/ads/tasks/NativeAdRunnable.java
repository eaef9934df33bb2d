/*
 * Defers one of two static LevelPlayNativeAd calls on a stored ad and its AdInfo, so either call
 * can be run as a Runnable. Kind 0 selects d, and any other kind selects f.
 */
package app.ads.tasks;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public final class NativeAdRunnable implements Runnable {
    public final int kind;
    public final LevelPlayNativeAd ad;
    public final AdInfo info;

    public NativeAdRunnable(LevelPlayNativeAd ad, AdInfo info, int kind) {
        this.kind = kind;
        this.ad = ad;
        this.info = info;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                LevelPlayNativeAd.d(ad, info);
                break;
            default:
                LevelPlayNativeAd.f(ad, info);
                break;
        }
    }
}
