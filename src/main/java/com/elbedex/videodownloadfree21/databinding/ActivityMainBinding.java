package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Binding for the main screen. The root is the sliding panel layout, so rootView and
 * slidingLayout are the same view.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final SlidingUpPanelLayout rootView;

    @NonNull
    public final SlidingUpPanelLayout slidingLayout;

    @NonNull
    public final BottomNavigationView navMain;

    @NonNull
    public final FrameLayout fragmentSettings;

    public ActivityMainBinding(@NonNull SlidingUpPanelLayout rootView, @NonNull SlidingUpPanelLayout slidingLayout, @NonNull BottomNavigationView navMain, @NonNull FrameLayout fragmentSettings) {
        this.rootView = rootView;
        this.slidingLayout = slidingLayout;
        this.navMain = navMain;
        this.fragmentSettings = fragmentSettings;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.activity_main, null, false);
        SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) root;
        return new ActivityMainBinding(slidingLayout, slidingLayout, ViewBindings.findChildViewById(root, R.id.nav_main), ViewBindings.findChildViewById(root, R.id.fragment_settings));
    }
}
