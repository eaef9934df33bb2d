/*
 * One click handler class serves three chooser buttons, chosen by the mode passed in: 0 for back,
 * 1 for clearing the search box, and any other value for starting conversion. The back and convert
 * paths act only while the fragment is attached to an activity. They hide the keyboard first and
 * end by calling the activity's onBackPressed.
 */
package com.elbedex.videodownloadfree21.core.videotomp3.videoschooser;

import android.view.View;

import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.core.videotomp3.VideoToMp3Activity;
import com.elbedex.videodownloadfree21.utils.FileUtils;
import com.elbedex.videodownloadfree21.utils.Utils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public final class VideosChooserClickListener implements View.OnClickListener {

    public final int mode;
    public final VideosChooserFragment fragment;

    public VideosChooserClickListener(VideosChooserFragment videosChooserFragment, int i) {
        this.mode = i;
        this.fragment = videosChooserFragment;
    }


    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                VideosChooserFragment videosChooserFragment = this.fragment;
                if (videosChooserFragment.getActivity() != null) {
                    Utils.hideKeyboard(videosChooserFragment.binding.edtSearch);
                    ((VideoToMp3Activity) videosChooserFragment.getActivity()).onBackPressed();
                    return;
                }
                return;

            case 1:
                // Setting the text fires the fragment's TextWatcher, which hides the clear icon
                // and schedules a list rebuild with the empty query.
                this.fragment.binding.edtSearch.setText("");
                return;

            default:
                VideosChooserFragment videosChooserFragment2 = this.fragment;
                if (videosChooserFragment2.getActivity() != null) {
                    Utils.hideKeyboard(videosChooserFragment2.binding.edtSearch);
                    VideoToMp3Activity activity = (VideoToMp3Activity) videosChooserFragment2.getActivity();
                    ArrayList items = videosChooserFragment2.selectedVideos;

                    // Each selected video is queued with its duration, parsed by
                    // FileUtils.parseTime, and its path.
                    for (VideoEntity video : (ArrayList<VideoEntity>) items) {
                        activity.videoService.enqueueConversion(
                                FileUtils.parseTime(video.getVideoDuration()), video.getPath());
                    }

                    // getTabAt returns null when index 1 is out of range, so a tab is selected
                    // only if one exists there.
                    TabLayout.Tab tab = activity.binding.tabLayout.getTabAt(1);
                    if (tab != null) {
                        tab.select();
                    }

                    ((VideoToMp3Activity) videosChooserFragment2.getActivity()).onBackPressed();
                    return;
                }
                return;
        }
    }

}
