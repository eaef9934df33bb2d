package com.elbedex.videodownloadfree21.core.myfile.video;

import android.view.View;

import android.os.Build;

import com.elbedex.videodownloadfree21.core.myfile.ITFConfirmYes;
import com.elbedex.videodownloadfree21.core.myfile.MyFileMindControl;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.ArrayList;

/**
 * Handles one list position. accept receives the new path after a rename, and onConfirm2 deletes
 * the entry.
 */
public final class VideoPathConsumer implements Consumer, ITFConfirmYes {

    public final int position;
    public final AllVideosFragment fragment;

    public VideoPathConsumer(AllVideosFragment allVideosFragment, int i2) {
        this.fragment = allVideosFragment;
        this.position = i2;
    }

    @Override
    public void accept(Object obj) {
        String str = (String) obj;
        AllVideosFragment allVideosFragment = this.fragment;
        ArrayList arrayList = allVideosFragment.currentPaths;
        File file = new File(str);
        VideoEntity videoEntity = (VideoEntity) allVideosFragment.items.get(this.position);
        videoEntity.setPath(file.getPath());
        videoEntity.setTitle(file.getName());
        int i = this.position;
        // When position 1 holds an ad, currentPaths is one shorter than items for later rows.
        // For example, with an ad at 1, row 3 maps to path index 2. Row 0 always maps to itself.
        if (i == 0 || (allVideosFragment.items.size() > 1 && (allVideosFragment.items.get(1) instanceof VideoEntity))) {
            arrayList.set(i, file.getPath());
        } else {
            arrayList.set(i - 1, file.getPath());
        }
        allVideosFragment.videoAdapter.notifyItemChanged(this.position);
    }

    @Override
    public void onConfirm2() {
        int i = Build.VERSION.SDK_INT;
        AllVideosFragment allVideosFragment = this.fragment;
        int i2 = this.position;
        // Below API 30, or for a non-video row, the entry is removed directly. Otherwise deletion
        // goes through the system request keyed by pendingDeletePath.
        if (i < 30 || allVideosFragment.items.isEmpty() || !(allVideosFragment.items.get(i2) instanceof VideoEntity)) {
            try {
                allVideosFragment.deleteItem(i2);
                String valueOf = String.valueOf(allVideosFragment.items.remove(i2) == null);
                // videoItems is trimmed at the same index to stay aligned with items.
                MyFileMindControl.getInstance().videoItems.remove(i2);
                allVideosFragment.binding.listEmptyView.contentLayout.setVisibility(!allVideosFragment.items.isEmpty() ? View.GONE : View.VISIBLE);
            } catch (Exception e2) {
                androidx.media3.extractor.text.ttml.a_2.D(e2);
            }
            allVideosFragment.infoSheet.cancel();
            allVideosFragment.notifyAdapter();
            return;
        }
        // The id is stored before the request so the result callback knows which entry to remove.
        allVideosFragment.deleteVideoById(allVideosFragment.pendingDeletePath = ((VideoEntity) allVideosFragment.items.get(i2)).getId());
    }
}
