// Stand-in for ThinkUp (TopOn)'s TUNativeAdView (the ads SDK is not rebuilt): an empty view.
package com.thinkup.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TUNativeAdView extends FrameLayout {
    public TUNativeAdView(Context context) {
        super(context);
    }

    public TUNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
