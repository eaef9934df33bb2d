/*
 * Serves LockerVideoFragment in two roles, both keyed by the row position i into fragment.videos.
 * A tap flips a VideoEntity's check, redraws that row, adjusts LockerActivity's lock count and
 * records or drops the position in selected. As the MultiThread.ITFexecute_pd callback,
 * onItemProcessed moves one video into a hidden video folder through FileUtils.moveVideoFile.
 * Positions are only meaningful while fragment.videos keeps its order.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault.locker;

import android.view.View;

import com.elbedex.videodownloadfree21.core.myfile.entity.MediaObject;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.utils.FileUtils;
import com.elbedex.videodownloadfree21.utils.MultiThread;
import com.elbedex.videodownloadfree21.widget.ItemClickSupport;

import java.io.File;

public final class LockerVideoItemListener implements ItemClickSupport.OnItemClickListener, MultiThread.ITFexecute_pd {
    public final LockerVideoFragment fragment;

    public LockerVideoItemListener(LockerVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemProcessed(int i) {
        LockerVideoFragment fragment = this.fragment;
        MediaObject video = (VideoEntity) fragment.videos.get(i);

        File lockedVideoDir = new File("/storage/emulated/0/Download/DownloadVideos/.secret/.nomedia/.video");
        // If the folder already exists, mkdirs returns false; that result is ignored and the move
        // goes ahead.
        String mkdirs = String.valueOf(lockedVideoDir.mkdirs());

        // The original path is kept in the file name so the file can be restored later
        String modifiedPath = video.getPath().replace("/", "&");
        // For example, /storage/emulated/0/Movies/b.mp4 becomes &storage&emulated&0&Movies&b.mp4
        // inside the .video folder.
        File lockedVideoFile = new File(lockedVideoDir, modifiedPath);
        video.setCheck(false);

        // The video's id is passed along with the source and target files, and the move result is
        // not acted on.
        String moveResult = String.valueOf(FileUtils.moveVideoFile(fragment.hostActivity, new File(video.getPath()), lockedVideoFile, video.getId()));
    }

    @Override
    public void onItemClick(int i, View view) {
        LockerVideoFragment fragment = this.fragment;
        MediaObject video = (VideoEntity) fragment.videos.get(i);
        video.setCheck(!video.getCheck());
        fragment.adapter.notifyItemChanged(i);

        LockerActivity activity = (LockerActivity) fragment.hostActivity;
        // A check adds one to the activity's lock count and an uncheck subtracts one.
        int count = video.getCheck() ? 1 : -1;
        activity.updateLockCount(count);

        if (video.getCheck()) {
            // String.valueOf makes the remove below call remove(Object), which drops the matching
            // entry instead of removing by index.
            fragment.selected.add(String.valueOf(i));
        } else {
            fragment.selected.remove(String.valueOf(i));
        }
    }
}
