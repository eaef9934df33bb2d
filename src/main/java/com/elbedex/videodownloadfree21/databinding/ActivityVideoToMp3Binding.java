package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Binding for activity_video_to_mp3; its root is the sliding panel layout, kept twice.
 * The caller looks the views up and builds it.
 */
public final class ActivityVideoToMp3Binding implements ViewBinding {
    @NonNull
    public final SlidingUpPanelLayout rootView;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final SlidingUpPanelLayout slidingLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvSelectToConvert;
    @NonNull
    public final ViewPager2 vp2;

    public ActivityVideoToMp3Binding(@NonNull SlidingUpPanelLayout rootView, @NonNull ImageView imgBack, @NonNull SlidingUpPanelLayout slidingLayout, @NonNull TabLayout tabLayout, @NonNull TextView tvSelectToConvert, @NonNull ViewPager2 vp2) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.slidingLayout = slidingLayout;
        this.tabLayout = tabLayout;
        this.tvSelectToConvert = tvSelectToConvert;
        this.vp2 = vp2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
