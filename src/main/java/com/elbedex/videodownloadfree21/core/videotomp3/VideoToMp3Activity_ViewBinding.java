/*
 * Binds a VideoToMp3Activity to its layout by finding each required view by id under the given
 * root and casting it into the matching activity field. Those fields include library widgets such
 * as the tab layout, the pager and the sliding panel, as well as the app's MusicController. No
 * listeners are attached. The binding remembers the activity so that unbind can null those same
 * six fields again.
 */
package com.elbedex.videodownloadfree21.core.videotomp3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.elbedex.videodownloadfree21.service.music.MusicController;
import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import viewbinder.ViewFinder;

public class VideoToMp3Activity_ViewBinding implements Unbinder {
    /**
     * Set from construction until the first unbind; null afterwards marks the binding as already
     * released.
     */
    private VideoToMp3Activity target;

    public VideoToMp3Activity_ViewBinding(VideoToMp3Activity videoToMp3Activity, View view) {
        this.target = videoToMp3Activity;
        videoToMp3Activity.imgBack = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131362551, "field 'imgBack'"), 2131362551, "field 'imgBack'", ImageView.class);
        videoToMp3Activity.tabLayout = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131363236, "field 'tabLayout'"), 2131363236, "field 'tabLayout'", TabLayout.class);
        videoToMp3Activity.vp2 = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131363478, "field 'vp2'"), 2131363478, "field 'vp2'", ViewPager2.class);
        videoToMp3Activity.tvSelectToConvert = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131363397, "field 'tvSelectToConvert'"), 2131363397, "field 'tvSelectToConvert'", TextView.class);
        videoToMp3Activity.sliding = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131363192, "field 'sliding'"), 2131363192, "field 'sliding'", SlidingUpPanelLayout.class);
        videoToMp3Activity.musicController = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131362951, "field 'musicController'"), 2131362951, "field 'musicController'", MusicController.class);
    }

    @Override
    public void unbind() {
        VideoToMp3Activity target = this.target;
        // A repeated unbind finds target null and returns without touching anything, so calling it
        // twice has no further effect.
        if (target == null) {
            return;
        }
        // The reference is cleared before the fields, so any later call takes the early return
        // above.
        this.target = null;
        target.imgBack = null;
        target.tabLayout = null;
        target.vp2 = null;
        target.tvSelectToConvert = null;
        target.sliding = null;
        target.musicController = null;
    }
}
