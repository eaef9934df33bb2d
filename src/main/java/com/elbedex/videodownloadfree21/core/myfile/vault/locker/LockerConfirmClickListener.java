/*
 * Handles the locker screen's confirm and cancel buttons. Code 0 collects the rows checked in
 * LockerActivity's video and music tabs and starts one MultiThread.runWithProgress run for each
 * tab that has a selection; any other code closes the activity. The checked rows come from each
 * fragment's selected list, which LockerVideoItemListener and LockerMusicItemListener fill with
 * position strings as rows are tapped. Here those strings are sorted, parsed back to ints and
 * passed on with the matching listener as the per-item callback.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault.locker;

import android.view.View;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.utils.MultiThread;

import java.util.ArrayList;

public final class LockerConfirmClickListener implements View.OnClickListener {
    /**
     * 0 means confirm the lock; every other value makes onClick finish the activity.
     */
    public final int actionId;
    public final LockerActivity activity;

    public LockerConfirmClickListener(LockerActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.actionId) {
            case 0: {
                // Lock the checked videos, then the checked music
                LockerActivity activity = this.activity;
                LockerVideoFragment videoFragment = activity.videoFragment;
                // The video pass is skipped when its selection is null or empty, so a confirm with
                // only music checked still reaches the music pass below.
                if (videoFragment.selected != null && !videoFragment.selected.isEmpty()) {
                    ArrayList<String> selected = videoFragment.selected;
                    selected.sort(new androidx.core.provider.a_2(10));
                    ArrayList<Integer> items = new ArrayList<>();
                    for (String item : selected) {
                        // Each entry is a position string such as "4" written by
                        // LockerVideoItemListener.onItemClick; parseInt turns it back into the
                        // index that onItemProcessed looks up in videoFragment.videos.
                        items.add(Integer.parseInt(item));
                    }

                    String lockMessage = videoFragment.getString(R.string.txt_processing_your_files);
                    MultiThread.runWithProgress(
                            videoFragment.hostActivity,
                            items,
                            lockMessage,
                            new LockerVideoItemListener(videoFragment),
                            new androidx.media3.exoplayer.analytics.a_2(19, videoFragment, items)
                    );
                }

                LockerMusicFragment musicFragment = activity.musicFragment;
                // This pass does not depend on the video pass, so one confirm can start two
                // progress runs, with the video run started first.
                if (!musicFragment.selected.isEmpty()) {
                    musicFragment.selected.sort(new androidx.core.provider.a_2(9));
                    ArrayList<Integer> items = new ArrayList<>();
                    for (String item : (ArrayList<String>) musicFragment.selected) {
                        items.add(Integer.parseInt(item));
                    }

                    String lockMessage = musicFragment.getString(R.string.txt_processing_your_files);
                    MultiThread.runWithProgress(
                            musicFragment.hostActivity,
                            items,
                            lockMessage,
                            new LockerMusicItemListener(musicFragment),
                            new androidx.media3.exoplayer.analytics.a_2(18, musicFragment, items)
                    );
                }
            }
            break;

            default: {
                // Cancel, or any code other than 0, leaves without moving anything.
                this.activity.finish();
            }
        }
    }
}
