/*
 * Binds a VideoChooserActivity to its layout by finding each required view by id under the given
 * root and casting it into the matching activity field. The back image also gets a listener that
 * forwards its clicks to the activity's clickSetting.
 */
package com.elbedex.videodownloadfree21.core.video_chooser;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import viewbinder.ViewClickListener;
import viewbinder.ViewFinder;

public class VideoChooserActivity_ViewBinding implements Unbinder {
    public final View backButtonView;

    public VideoChooserActivity_ViewBinding(VideoChooserActivity activity, View view) {
        // One lookup serves three uses: the cast into imgBack, the stored field, and the listener
        // below.
        View target = ViewFinder.findRequiredView(view, 2131362551, "field 'imgBack' and method 'clickSetting'");
        activity.imgBack = ViewFinder.castView(target, 2131362551, "field 'imgBack'", ImageView.class);
        backButtonView = target;
        backButtonView.setOnClickListener(new ViewClickListener() {
            @Override
            public final void onViewClick(View view) {
                activity.clickSetting(view);
            }
        });
        activity.llEmpty = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131362664, "field 'llEmpty'"), 2131362664, "field 'llEmpty'", LinearLayout.class);
        activity.rvVideo = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131363136, "field 'rvVideo'"), 2131363136, "field 'rvVideo'", RecyclerView.class);
        activity.prLoading = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131363045, "field 'prLoading'"), 2131363045, "field 'prLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // Only the listener is removed, so the view no longer calls the captured activity; the
        // activity's view fields keep their values.
        backButtonView.setOnClickListener(null);
    }
}
