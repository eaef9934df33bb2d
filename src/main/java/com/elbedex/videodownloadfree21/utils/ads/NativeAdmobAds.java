/*
 * RecyclerView holder that renders a NativeAd into its ll_root layout through
 * NativeUtils.getNativeAd, passing the compact flag given at construction.
 */
package com.elbedex.videodownloadfree21.utils.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elbedex.videodownloadfree21.R;
import com.google.android.ads.nativetemplates.NativeUtils;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdmobAds extends RecyclerView.ViewHolder {

    public final LinearLayout rootLayout;
    public final boolean compact;

    public NativeAdmobAds(View itemView, boolean compact) {
        super(itemView);

        rootLayout = itemView.findViewById(R.id.ll_root);
        this.compact = compact;
    }

    public final void bindAd(NativeAd nativeAd, Activity activity) {
        try {
            TemplateView adView = NativeUtils.getNativeAd(activity, nativeAd, compact);
            // Clearing first leaves a recycled holder with only the new ad; if building the
            // template throws, this is skipped and the old content remains.
            rootLayout.removeAllViews();
            rootLayout.addView(adView);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }
}
