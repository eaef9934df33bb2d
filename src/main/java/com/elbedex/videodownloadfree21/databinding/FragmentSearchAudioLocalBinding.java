package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the local audio search bar; the fragment binds the views itself in createBinding.
 */
public final class FragmentSearchAudioLocalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final EditText edtSearch;
    public final ImageView imgBack;
    public final ImageView imgClearSearch;

    public FragmentSearchAudioLocalBinding(@NonNull ConstraintLayout rootView, EditText edtSearch, ImageView imgBack, ImageView imgClearSearch) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.imgBack = imgBack;
        this.imgClearSearch = imgClearSearch;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
