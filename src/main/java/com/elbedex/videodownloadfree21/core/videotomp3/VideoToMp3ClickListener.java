/*
 * Handles the video-to-MP3 screen's clicks in one class, choosing the action by mode. Mode 0
 * toggles the sliding player between collapsed and expanded, mode 1 finishes the activity, and any
 * other value opens the video chooser over the tabs.
 */
package com.elbedex.videodownloadfree21.core.videotomp3;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.videotomp3.videoschooser.VideosChooserFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class VideoToMp3ClickListener implements View.OnClickListener {


    public final VideoToMp3Activity activity;
    public final int mode;

    public VideoToMp3ClickListener(VideoToMp3Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                //         music Controller Fragmetn click

                if (activity.binding.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    // Other panel states, such as HIDDEN or DRAGGING, are left unchanged.
                    activity.binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                } else if (activity.binding.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    activity.binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                break;
            case 1:
//                img back
                activity.finish();
                break;
            default:
//                Select to convert
                VideosChooserFragment fragment = new VideosChooserFragment();
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_videos_chooser, fragment, null);
                // On the back stack, so Back removes the chooser and returns to the tabs instead
                // of finishing the activity.
                transaction.addToBackStack(null);
                transaction.commit();
                break;
        }
    }
}
