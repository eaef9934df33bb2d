/*
 * Binds a ConvertingFragment to its layout by finding the empty-state container and the converting
 * list by id under the given root and casting them into the fragment's fields. unbind does
 * nothing, because this binding keeps no listeners and no reference to the fragment.
 */
package com.elbedex.videodownloadfree21.core.videotomp3.converting;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import viewbinder.ViewFinder;

public class ConvertingFragment_ViewBinding implements Unbinder {
    public ConvertingFragment_ViewBinding(ConvertingFragment convertingFragment, View view) {
        convertingFragment.llEmpty = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131362664, "field 'llEmpty'"), 2131362664, "field 'llEmpty'", LinearLayout.class);
        convertingFragment.rvConverting = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131363131, "field 'rvConverting'"), 2131363131, "field 'rvConverting'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
