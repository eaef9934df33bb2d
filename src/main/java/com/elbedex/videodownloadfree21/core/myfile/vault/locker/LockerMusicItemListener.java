/*
 * Serves LockerMusicFragment in two roles, both keyed by the row position i into fragment.musics.
 * As a row tap listener it flips an AudioEntity's check and keeps the fragment's selected list and
 * LockerActivity's lock count in step. As the MultiThread.ITFexecute_pd callback it moves one
 * checked track into a hidden audio folder. The indices stay correct only while fragment.musics
 * keeps the order it had when the rows were tapped.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault.locker;

import android.view.View;

import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.core.myfile.entity.MediaObject;
import com.elbedex.videodownloadfree21.utils.FileUtils;
import com.elbedex.videodownloadfree21.utils.MultiThread;
import com.elbedex.videodownloadfree21.widget.ItemClickSupport;

import java.io.File;

public final class LockerMusicItemListener implements ItemClickSupport.OnItemClickListener, MultiThread.ITFexecute_pd {
    public final LockerMusicFragment fragment;

    public LockerMusicItemListener(LockerMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemProcessed(int i) {
        LockerMusicFragment fragment = this.fragment;
        MediaObject music = (AudioEntity) fragment.musics.get(i);
        File lockedMusicDir = new File("/storage/emulated/0/Download/DownloadVideos/.secret/.nomedia/.audio");
        // mkdirs creates the whole folder chain when it is missing and returns false if it already
        // exists; the result is not checked, so the move below runs either way.
        String mkdirs = String.valueOf(lockedMusicDir.mkdirs());

        // The original path is kept in the file name so the file can be restored later
        String replacePath = music.getPath().replace("/", "&");
        // For example, /storage/emulated/0/Music/a.mp3 becomes the single file name
        // &storage&emulated&0&Music&a.mp3 inside the .audio folder.
        File lockedMusicFile = new File(lockedMusicDir, replacePath);
        // The entity is unchecked before the move, and this method does not notify the adapter.
        music.setCheck(false);

        String moveResult = String.valueOf(FileUtils.moveAudioFile(fragment.getActivity(), new File(music.getPath()), lockedMusicFile, music.getId()));
    }

    @Override
    public void onItemClick(int i, View view) {
        LockerMusicFragment fragment = this.fragment;
        MediaObject music = (AudioEntity) fragment.musics.get(i);
        music.setCheck(!music.getCheck());
        fragment.adapter.notifyItemChanged(i);

        LockerActivity activity = (LockerActivity) fragment.hostActivity;
        // The count is +1 when this tap checked the row and -1 when it unchecked it, so
        // LockerActivity's total matches the size of selected.
        int count = music.getCheck() ? 1 : -1;
        activity.updateLockCount(count);

        if (music.getCheck()) {
            // The index is stored as a String so that remove below matches by equals rather than
            // treating an int as a list position.
            fragment.selected.add(String.valueOf(i));
        } else {
            fragment.selected.remove(String.valueOf(i));
        }
    }
}
