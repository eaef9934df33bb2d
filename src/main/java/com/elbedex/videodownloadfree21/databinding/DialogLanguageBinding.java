/*
 * Pairs a linear-layout root with a recycler view for a language dialog, and getRoot returns the
 * root.
 */
package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DialogLanguageBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final RecyclerView recyclerView;

    /**
     * Callers supply both views from an already inflated layout; nothing here looks them up or
     * checks them for null.
     */
    public DialogLanguageBinding(LinearLayout linearLayout, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
