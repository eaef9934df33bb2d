/*
 * Callback whose runOnUi applies a batch of row positions to AllVideosFragment, keyed by kind.
 * Kind 0 hides each row. It adds the entity to the hidden-video list stored as JSON under
 * HiddenVideo, removes the row from items and the shared videoItems, then leaves selection mode
 * and shows a success dialog. Any other kind only removes the rows from both lists and posts
 * VideoFragmentUiTask kind 4 to redraw and leave selection mode.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import android.view.View;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.elbedex.videodownloadfree21.base.STSharedPreferences;
import com.elbedex.videodownloadfree21.core.myfile.MyFileMindControl;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.utils.MultiThread;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

public final class VideoRemovalTask implements MultiThread.ITFrunOnUI {
    public final int kind;
    public final AllVideosFragment fragment;
    /**
     * Holds Integer row positions into items, handled in list order.
     */
    public final ArrayList selectedPositions;

    public VideoRemovalTask(AllVideosFragment allVideosFragment, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.fragment = allVideosFragment;
        this.selectedPositions = arrayList;
    }

    @Override
    public final void runOnUi() {
        switch (kind) {
            case 0:
                ArrayList arrayList = selectedPositions;
                AllVideosFragment allVideosFragment = fragment;
                try {
                    // selectedPaths is cleared first, so the selection is gone even if a later
                    // step throws.
                    allVideosFragment.selectedPaths.clear();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        int intValue = ((Integer) it.next()).intValue();
                        VideoEntity videoEntity = (VideoEntity) allVideosFragment.items.get(intValue);
                        STSharedPreferences preferences = allVideosFragment.preferences;
                        // The hidden list is read from preferences on each iteration and then
                        // written back in full.
                        ArrayList hiddenVideos = preferences.getHiddenVideos();
                        // contains uses VideoEntity.equals, so an entity already in the list is
                        // not added a second time.
                        if (!hiddenVideos.contains((VideoEntity) videoEntity)) {
                            hiddenVideos.add((VideoEntity) videoEntity);
                        }
                        // The key is removed and applied, then the same editor writes the new JSON
                        // and applies again. The stored value ends as the whole list: hidden [a]
                        // plus b becomes the JSON of [a, b].
                        SharedPreferences.Editor edit = preferences.sharedPreferences.edit();
                        edit.remove("HiddenVideo");
                        edit.apply();
                        String json = new Gson().toJson(hiddenVideos);
                        edit.putString("HiddenVideo", json);
                        edit.apply();
                        // items and the shared videoItems are removed at the same index and
                        // must stay index-aligned.
                        allVideosFragment.items.remove(intValue);
                        MyFileMindControl.getInstance().videoItems.remove(intValue);
                    }
                    ((VideoFragment) allVideosFragment.getParentFragment()).exitSelectionMode();
                    allVideosFragment.videoAdapter.selectionMode = false;
                    allVideosFragment.notifyAdapter();
                    allVideosFragment.showHideSuccessDialog();
                    allVideosFragment.binding.listEmptyView.contentLayout.setVisibility(!allVideosFragment.items.isEmpty() ? View.GONE : View.VISIBLE);
                    return;
                } catch (Exception e2) {
                    // An exception stops the loop partway. Rows handled before it stay hidden and
                    // removed, and selection mode is not exited.
                    androidx.media3.extractor.text.ttml.a_2.D(e2);
                    return;
                }
            default:
                ArrayList arrayList2 = selectedPositions;
                AllVideosFragment allVideosFragment2 = fragment;
                try {
                    allVideosFragment2.selectedPaths.clear();
                    Iterator it2 = arrayList2.iterator();
                    while (it2.hasNext()) {
                        int intValue2 = ((Integer) it2.next()).intValue();
                        allVideosFragment2.items.remove(intValue2);
                        MyFileMindControl.getInstance().videoItems.remove(intValue2);
                    }
                } catch (Exception e3) {
                    // Even after an exception, selectedPaths is cleared again and kind 4 is still
                    // posted, so the UI leaves selection mode.
                    androidx.media3.extractor.text.ttml.a_2.D(e3);
                }
                allVideosFragment2.selectedPaths.clear();
                new Handler(Looper.getMainLooper()).post(new VideoFragmentUiTask(allVideosFragment2, 4));
                return;
        }
    }
}
