package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_converting: the conversion queue and its empty view.
 * The caller looks the views up and builds it.
 */
public final class FragmentConvertingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ListEmptyViewBinding llEmpty;
    @NonNull
    public final RecyclerView rvConverting;

    public FragmentConvertingBinding(@NonNull ConstraintLayout rootView, @NonNull ListEmptyViewBinding llEmpty, @NonNull RecyclerView rvConverting) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.rvConverting = rvConverting;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
