package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps a LinearLayout root and a single text view. getRoot returns the layout given first.
 */
public final class DialogVpnProxyBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView textView;

    public DialogVpnProxyBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
