// Stand-in for ThinkUp (TopOn)'s TUBannerView (the ads SDK is not rebuilt): an empty banner view
// whose every load reports "no ad" to its listener.
package com.thinkup.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.thinkup.core.api.AdError;

import java.util.Map;

public class TUBannerView extends FrameLayout {
    private TUBannerListener listener;

    public TUBannerView(Context context) {
        super(context);
    }

    public TUBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setBannerAdListener(TUBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        TUBannerListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onBannerFailed(new AdError("4001", "No fill")));
        }
    }
}
