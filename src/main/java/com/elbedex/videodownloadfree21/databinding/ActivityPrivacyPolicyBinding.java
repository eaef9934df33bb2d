/*
 * Holds a linear-layout root and a web view, and getRoot returns that root for whoever shows the
 * screen.
 */
package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final WebView webView;

    /**
     * There is no inflate helper, so callers pass views already found in the layout, and neither
     * argument is checked for null.
     */
    public ActivityPrivacyPolicyBinding(LinearLayout linearLayout, WebView webView) {
        this.rootView = linearLayout;
        this.webView = webView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
