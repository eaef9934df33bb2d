/*
 * Holds the scroll-view root and one image view of a bottom dialog, and getRoot returns the scroll
 * view for display.
 */
package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class BottomDialogAudioPlaylistBinding implements ViewBinding {

    public final ScrollView rootView;
    public final ImageView imageView;

    /**
     * The scroll view becomes the root that getRoot returns and the first image view is exposed as
     * imageView; callers pass views already found in the layout, and none are checked for null.
     */
    public BottomDialogAudioPlaylistBinding(ScrollView scrollView, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = scrollView;
        this.imageView = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
