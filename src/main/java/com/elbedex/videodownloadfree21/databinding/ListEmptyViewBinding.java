/*
 * Binds the empty-list placeholder, whose root LinearLayout serves as both rootView and
 * contentLayout. inflate builds the layout and passes it to bind, which does the null check and
 * the cast.
 */
package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.R;

public final class ListEmptyViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    public ListEmptyViewBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout contentLayout) {
        this.rootView = rootLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListEmptyViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // The parent only supplies LayoutParams; the placeholder is not attached to it.
        return bind(layoutInflater.inflate(R.layout.list_empty_view, viewGroup, false));
    }

    @NonNull
    public static ListEmptyViewBinding bind(@Nullable View view) {
        // A null view fails with a NullPointerException whose message is "rootView". A view that
        // is not a LinearLayout fails the cast with ClassCastException. Otherwise both fields
        // refer to the same view.
        if (view != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            return new ListEmptyViewBinding(linearLayout, linearLayout);
        }
        throw new NullPointerException("rootView");
    }
}
