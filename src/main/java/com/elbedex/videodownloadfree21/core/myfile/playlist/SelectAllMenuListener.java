/*
 * Implements a select-all toggle for the toolbars of the two add-to-playlist screens. `ope` 0
 * works on the audio adapter of AddAudioToPlaylistActivity, and any other value works on the video
 * adapter of AddVideoToPlaylistActivity. In both cases the adapter's selection list is either
 * emptied or filled with every item. The adapter is then redrawn and the activity's
 * onSelectionChanged runs.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseActivity;
import com.elbedex.videodownloadfree21.core.myfile.playlist.adapter.AudioLocalAdapter;
import com.elbedex.videodownloadfree21.core.myfile.playlist.adapter.VideoLocalAdapter;

import java.util.ArrayList;

public final class SelectAllMenuListener implements Toolbar.OnMenuItemClickListener {
    public final int ope;
    public final BaseActivity other;

    public SelectAllMenuListener(BaseActivity baseActivity, int i2) {
        this.ope = i2;
        this.other = baseActivity;
    }

    /**
     * Returns true for every menu item, so the click counts as handled even when the item is not
     * select-all and nothing changes.
     */
    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i3 = this.ope;
        BaseActivity baseActivity = this.other;
        switch (i3) {
            case 0:
                AddAudioToPlaylistActivity addAudioToPlaylistActivity = (AddAudioToPlaylistActivity) baseActivity;
                int i4 = AddAudioToPlaylistActivity.DEFAULT_VALUE;
                if (menuItem.getItemId() == R.id.action_select_all) {
                    AudioLocalAdapter audioLocalAdapter = addAudioToPlaylistActivity.audioAdapter;
                    ArrayList arrayList = audioLocalAdapter.selectedAudios;
                    ArrayList list = audioLocalAdapter.audios;
                    // Sizes are compared, not contents. When the selection is as large as the
                    // list, such as 10 of 10, it is cleared. Otherwise, such as 3 of 10, it
                    // becomes all 10. An empty list gives 0 equal to 0 and stays empty.
                    if (list.size() == audioLocalAdapter.selectedAudios.size()) {
                        arrayList.clear();
                    } else {
                        // Clearing first keeps items that were already selected from being added a
                        // second time by addAll.
                        arrayList.clear();
                        arrayList.addAll(list);
                    }
                    // notifyDataSetChanged rebinds every row, since any number of rows may have
                    // changed their selected state.
                    audioLocalAdapter.notifyDataSetChanged();
                    addAudioToPlaylistActivity.onSelectionChanged();
                }
                return true;
            default:
                AddVideoToPlaylistActivity addVideoToPlaylistActivity = (AddVideoToPlaylistActivity) baseActivity;
                int i5 = AddVideoToPlaylistActivity.defaultPosition;
                if (menuItem.getItemId() == R.id.action_select_all) {
                    VideoLocalAdapter videoLocalAdapter = addVideoToPlaylistActivity.adapter;
                    ArrayList arrayList2 = videoLocalAdapter.selectedVideos;
                    ArrayList list2 = videoLocalAdapter.videos;
                    // This is the same size-based toggle as the audio branch, applied to the video
                    // selection and the video list.
                    if (list2.size() == videoLocalAdapter.selectedVideos.size()) {
                        arrayList2.clear();
                    } else {
                        arrayList2.clear();
                        arrayList2.addAll(list2);
                    }
                    videoLocalAdapter.notifyDataSetChanged();
                    addVideoToPlaylistActivity.onSelectionChanged();
                }
                return true;
        }
    }
}
