/*
 * Holds the scroll-view root and an image view of a bottom dialog; getRoot hands back the scroll
 * view for display.
 */
package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class BottomDialogVideoPlaylistBinding implements ViewBinding {

    public final ScrollView rootView;
    public final ImageView imageView;

    /**
     * The scroll view is the root that getRoot returns, and the first image view becomes
     * imageView; no argument is checked, so a null root would make getRoot return null.
     */
    public BottomDialogVideoPlaylistBinding(ScrollView scrollView, ImageView imageView, ShapeableImageView shapeableImageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, TextView textView, TextView textView2) {
        this.rootView = scrollView;
        this.imageView = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
