/*
 * Runnable that performs one list or UI step for AllVideosFragment, chosen by kind. Kind 0 copies
 * the shared video list into the fragment, rebuilds currentPaths, and posts kind 1. Kind 1
 * refreshes the playing-video state, the adapter and the empty view. Kind 4 leaves selection mode
 * after a removal. Kinds 2, 3 and every other value show the parent VideoFragment's banner
 * container.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import android.view.View;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.obnerex.player.PlayerActivity;
import com.elbedex.videodownloadfree21.core.myfile.MyFileMindControl;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;

import java.util.ArrayList;
import java.util.Iterator;

public final class VideoFragmentUiTask implements Runnable {

    public final int kind;
    public final AllVideosFragment fragment;

    public VideoFragmentUiTask(AllVideosFragment allVideosFragment, int i) {
        this.kind = i;
        this.fragment = allVideosFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AllVideosFragment allVideosFragment = this.fragment;
                // currentPaths is held by reference, so clearing and refilling this local changes
                // the fragment's own list.
                ArrayList arrayList = allVideosFragment.currentPaths;
                try {
                    ArrayList arrayList2 = MyFileMindControl.getInstance().videoItems;
                    // Copies the shared videoItems into items, so both lists hold the same
                    // entries in the same order.
                    allVideosFragment.items.clear();
                    allVideosFragment.items.addAll(arrayList2);
                    // The count and empty-view update is posted to the main looper, while
                    // currentPaths is rebuilt right away.
                    new Handler(Looper.getMainLooper()).post(new VideoFragmentUiTask(allVideosFragment, 1));
                    arrayList.clear();
                    Iterator it = arrayList2.iterator();
                    while (it.hasNext()) {
                        // currentPaths keeps one path per entry, in the same order as videoItems.
                        arrayList.add(((VideoEntity) it.next()).getPath());
                    }
                    return;
                } catch (Exception e2) {
                    // Any exception ends the task here. If it is thrown inside the loop, items has
                    // already been replaced and kind 1 posted, while currentPaths stays partly
                    // rebuilt.
                    androidx.media3.extractor.text.ttml.a_2.D(e2);
                    return;
                }
            case 1:
                AllVideosFragment allVideosFragment2 = this.fragment;
                // PlayerActivity.currentPlayingPath is handed to updatePlayingVideo before
                // notifyAdapter, so the refresh sees its effect.
                allVideosFragment2.updatePlayingVideo(PlayerActivity.currentPlayingPath);
                allVideosFragment2.notifyAdapter();
                // The empty view is VISIBLE only when items has no entries: 0 items gives VISIBLE,
                // 3 items gives GONE.
                allVideosFragment2.binding.listEmptyView.contentLayout.setVisibility(allVideosFragment2.items.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            case 2:
                AllVideosFragment allVideosFragment3 = this.fragment;
                // A fragment with no parent, or with a parent of another type, leaves the banner
                // as it is.
                if (allVideosFragment3.getParentFragment() != null) {
                    Fragment parentFragment = allVideosFragment3.getParentFragment();
                    if (parentFragment instanceof VideoFragment) {
                        ((VideoFragment) parentFragment).binding.bannerContainer.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                AllVideosFragment allVideosFragment4 = this.fragment;
                if (allVideosFragment4.getParentFragment() != null) {
                    Fragment parentFragment2 = allVideosFragment4.getParentFragment();
                    if (parentFragment2 instanceof VideoFragment) {
                        ((VideoFragment) parentFragment2).binding.bannerContainer.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                AllVideosFragment allVideosFragment5 = this.fragment;
                ((VideoFragment) allVideosFragment5.getParentFragment()).exitSelectionMode();
                // selectionMode is cleared before notifyAdapter so that the redraw reflects it.
                allVideosFragment5.videoAdapter.selectionMode = false;
                allVideosFragment5.notifyAdapter();
                allVideosFragment5.binding.listEmptyView.contentLayout.setVisibility(!allVideosFragment5.items.isEmpty() ? View.GONE : View.VISIBLE);
                return;
            default:
                // Any kind not listed, such as 5 or a negative value, acts like kinds 2 and 3.
                AllVideosFragment allVideosFragment6 = this.fragment;
                if (allVideosFragment6.getParentFragment() != null) {
                    Fragment parentFragment3 = allVideosFragment6.getParentFragment();
                    if (parentFragment3 instanceof VideoFragment) {
                        ((VideoFragment) parentFragment3).binding.bannerContainer.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
