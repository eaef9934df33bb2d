package com.elbedex.videodownloadfree21.core.myfile.download;

import androidx.annotation.NonNull;

import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.elvarel.utils.ElvaRelUtils;

/**
 * Logs banner ad revenue for the files screen to two separate revenue loggers.
 */
public final class BannerAdPaidListener implements OnPaidEventListener {
    public final DownloadFragment fragment;
    public final AdView adView;

    // Nhận vào DownloadFragment và AdView làm tham số.
    public BannerAdPaidListener(DownloadFragment fragment, AdView mAdView) {
        this.fragment = fragment;
        this.adView = mAdView;
    }

    // Phương thức được gọi khi có sự kiện thanh toán (paid event).
    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        // Nothing is logged once the fragment has no context, since both loggers need one.
        if (fragment.getContext() == null) {
            return;
        }
        // Both loggers get the same ad value, the response info read at event time, and the same
        // format and placement labels.
        FirebaseEventUtils.getInstance().logAdRevenue(fragment.getContext(), adValue, this.adView.getResponseInfo(), "banner", "banner_files");
        // Ghi nhận sự kiện doanh thu quảng cáo với thông tin từ AdValue và AdView.
        // Sử dụng thư viện ElvaRelUtils.
        ElvaRelUtils.logAdRevenueEvent(fragment.getContext(), adValue, this.adView.getResponseInfo(), "banner", "banner_files");
    }
}
