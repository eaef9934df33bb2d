/*
 * Wraps a splash layout: inflate builds the view tree once and keeps its relative-layout root and
 * logo image as final fields.
 */
package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;

public final class ActivitySplashBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final ImageView imageView;

    public ActivitySplashBinding(RelativeLayout relativeLayout, ImageView imageView) {
        this.rootView = relativeLayout;
        this.imageView = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated with no parent and is not attached, so the caller decides where
        // the root goes.
        View root = layoutInflater.inflate(R.layout.activity_splash, null, false);
        // The logo lookup is not checked, so imageView is null if the layout has no child with
        // that id; the root cast throws ClassCastException unless the top view is a
        // RelativeLayout.
        return new ActivitySplashBinding((RelativeLayout) root, ViewBindings.findChildViewById(root, R.id.logo));
    }
}
