/*
 * Builds a binding for a VPN or proxy notice dialog: inflate creates the tree, and bind wraps its
 * linear-layout root and text view.
 */
package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.R;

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

    public static DialogVpnProxyBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated with no parent and is not attached, leaving the caller to place
        // the returned root.
        return bind(layoutInflater.inflate(R.layout.dialog_vpn_proxy, null, false));
    }

    public static DialogVpnProxyBinding bind(View view) {
        // textView is null if no view carries that id, because the lookup is unchecked; the cast
        // throws ClassCastException if the top view is not a LinearLayout.
        return new DialogVpnProxyBinding((LinearLayout) view, (TextView) view.findViewById(R.id.text_view));
    }
}
