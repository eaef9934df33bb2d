package com.elbedex.videodownloadfree21.utils.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.thinkup.nativead.api.NativeAd;
import com.thinkup.nativead.api.TUNativeAdView;
import com.topon.nativetemplate.AdsSizeUtils;
import com.topon.nativetemplate.TopOnNativeRender;

/**
 * RecyclerView holder that wraps one native ad view; the context comes from that view.
 */
public class ToponadNativeAds extends RecyclerView.ViewHolder {
    public final TUNativeAdView adView;
    public final Context context;
    public final boolean renderOption;

    public ToponadNativeAds(TUNativeAdView nativeAdView, boolean renderOption) {
        super(nativeAdView);
        this.context = nativeAdView.getContext();
        this.adView = nativeAdView;
        this.renderOption = renderOption;
    }

    /**
     * Renders first, then sets the margins, so the 10dp left, top and right margins and zero
     * bottom margin are applied again on every bind. The ad view must already have
     * margin layout params: other params fail the cast with ClassCastException, and null
     * params fail with NullPointerException.
     */
    public final void renderAd(NativeAd nativeAd) {
        new TopOnNativeRender(this.context, nativeAd, this.adView, this.renderOption).renderAd();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.adView.getLayoutParams();
        marginLayoutParams.setMargins(AdsSizeUtils.dpToPx(this.context, 10.0f), AdsSizeUtils.dpToPx(this.context, 10.0f), AdsSizeUtils.dpToPx(this.context, 10.0f), 0);
        this.adView.setLayoutParams(marginLayoutParams);
    }
}
