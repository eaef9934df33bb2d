package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps a LinearLayout root with one text view. getRoot returns the root given to the constructor.
 */
public final class DialogCopyrightRestrictionsBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView textView;

    public DialogCopyrightRestrictionsBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
