/*
 * Acts on one row of AllAudioFragment.items chosen by position. accept rewrites the row's path and
 * title after a rename. onConfirm2 deletes the row, through deleteAudio on API 30 and later or
 * directly on older versions.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.view.View;

import android.os.Build;

import com.elbedex.videodownloadfree21.core.myfile.ITFConfirmYes;
import com.elbedex.videodownloadfree21.core.myfile.MyFileMindControl;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.core.myfile.entity.MediaObject;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * One class with two roles on an AllAudioFragment target: accept takes a renamed path and
 * onConfirm2 deletes the row at position.
 */
public final class AudioItemCallback implements Consumer, ITFConfirmYes {
    /**
     * Declared as Object but cast to AllAudioFragment in both methods, so any other target throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * Must still point at the same entry when a callback fires; if items changed in between,
     * another row is hit or the index is out of range.
     */
    public final int position;

    public AudioItemCallback(Object obj, int i) {
        this.target = obj;
        this.position = i;
    }

    /**
     * obj must be a path String. For example, "/storage/Music/song.mp3" sets the path to that
     * string and the title to "song.mp3", and only that row is redrawn.
     */
    @Override
    public void accept(Object obj) {
        AllAudioFragment allAudioFragment = (AllAudioFragment) this.target;
        File file = new File((String) obj);
        ArrayList arrayList = allAudioFragment.items;
        MediaObject mediaObject = (AudioEntity) arrayList.get(this.position);
        mediaObject.setPath(file.getPath());
        mediaObject.setTitle(file.getName());
        allAudioFragment.adapter.notifyItemChanged(this.position);
    }

    @Override
    public void onConfirm2() {
        AllAudioFragment allAudioFragment = (AllAudioFragment) this.target;
        ArrayList arrayList = allAudioFragment.items;
        // On API 30 and later, the entity id is stored in pendingDeleteId and passed to
        // deleteAudio, and the method returns without touching the lists; a row that is not an
        // AudioEntity leads to no action.
        if (Build.VERSION.SDK_INT >= 30) {
            if (arrayList.get(this.position) instanceof AudioEntity) {
                allAudioFragment.deleteAudio(allAudioFragment.pendingDeleteId = ((AudioEntity) arrayList.get(this.position)).getId());
                return;
            }
            return;
        }
        try {
            allAudioFragment.deleteItem(this.position);
            // The row leaves items here, after deleteItem has acted on the same position.
            String.valueOf(arrayList.remove(this.position) == null);
            // Removing by the same index assumes audioItems has the same order as items, which
            // AudioLoadCallback sets up by copying the sorted list.
            MyFileMindControl.getInstance().audioItems.remove(this.position);
            // The empty view shows only once the last row is gone.
            allAudioFragment.binding.listEmptyView.contentLayout.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
            // Subscribers on the default EventBus get the "UPDATE_DOWNLOAD_ADAPTER" string.
            EventBus.getDefault().post("UPDATE_DOWNLOAD_ADAPTER");
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        // These four steps run even when the try block threw, so the sheet still closes and the
        // success dialog still shows.
        allAudioFragment.notifyAdapter();
        allAudioFragment.bottomSheet.cancel();
        allAudioFragment.showDeleteSuccessDialog();
        AllAudioFragment.removeDeletedFromQueue();
    }
}
