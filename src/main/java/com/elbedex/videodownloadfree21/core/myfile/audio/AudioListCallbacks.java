/*
 * Groups the callbacks of the all-audio screen in one class, and kind plus the untyped owner
 * decide each instance's role. Confirming a delete removes the selected rows. On API 30 and later
 * the positions go to the fragment's bulk delete. Earlier versions run them through
 * MultiThread.runWithProgress, where a second instance of this class deletes each item and
 * AllAudioListCallback finishes on the UI thread. The other hooks reload the list, toggle row
 * checks, start selection, move a row into a vault folder and place a native ad in the list.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.myfile.ITFConfirmYes;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.core.myfile.playlist.bottomsheet.AudioPlaylistBottomSheet;
import com.elbedex.videodownloadfree21.utils.FileUtils;
import com.elbedex.videodownloadfree21.utils.MultiThread;
import com.elbedex.videodownloadfree21.utils.ads.AdmobNativeEntity;
import com.elbedex.videodownloadfree21.widget.ItemClickSupport;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.util.ArrayList;

public final class AudioListCallbacks implements MultiThread.ITFexecute_pd, ITFConfirmYes, ItemClickSupport.OnItemClickListener, ItemClickSupport.OnItemLongClickListener, NativeAd.OnNativeAdLoadedListener, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, AudioPlaylistBottomSheet.Listener {
    /**
     * In onItemProcessed, 0 moves the item into the vault folder and any other value deletes it;
     * the other callbacks ignore kind.
     */
    public final int kind;
    /**
     * Most callbacks cast this to AllAudioFragment, but onAudioAdded casts it to ImageView, so the
     * owner must match the callback that will fire.
     */
    public final Object fragment;

    public AudioListCallbacks(Object _fragment, int _kind) {
        kind = _kind;
        fragment = _fragment;
    }

    @Override
    public void onConfirm2() {
        AllAudioFragment allAudioFragment = (AllAudioFragment) fragment;
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                ArrayList<Integer> positions = new ArrayList<>();
                // Selected items are stored as position strings; a non-numeric entry makes
                // parseInt throw, and the catch below then stops the whole delete.
                for (String pos : allAudioFragment.selectedItems) {
                    positions.add(Integer.parseInt(pos));
                }
                allAudioFragment.requestBulkDelete(positions);
            } else {
                // The selection is sorted with the given comparator before parsing; since each
                // removal by index shifts the rows after it, this order decides which rows the
                // list callback drops.
                allAudioFragment.selectedItems.sort(new androidx.core.provider.a_2(6));
                ArrayList<Integer> positions = new ArrayList<>();
                for (String item : allAudioFragment.selectedItems) {
                    positions.add(Integer.parseInt(item));
                }

                // Kind 5 sends each finished position to the default branch of `onItemProcessed`,
                // which deletes that item. The list callback with kind 1 then drops the same
                // positions from the lists on the UI thread.
                MultiThread.runWithProgress(allAudioFragment.hostActivity, positions, allAudioFragment.getString(R.string.txt_processing_your_files), new AudioListCallbacks(allAudioFragment, 5), new AllAudioListCallback(allAudioFragment, positions, 1));
            }
        } catch (Exception err) {
            androidx.media3.extractor.text.ttml.a_2.D(err);
        }
    }

    @Override
    public void onRefresh() {
        ((AllAudioFragment) fragment).loadAudio(false);
    }

    /**
     * Only RESULT_OK clears the selection and reloads; any other result leaves the list and
     * selection as they were.
     */
    @Override
    public void onActivityResult(Object result) {
        AllAudioFragment allAudioFragment = (AllAudioFragment) fragment;
        ActivityResult activityResult = (ActivityResult) result;
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            allAudioFragment.clearSelection();
            allAudioFragment.loadAudio(true);
        }
    }

    @Override
    public void onItemProcessed(int result) {
        switch (kind) {
            case 0:
                AllAudioFragment allAudioFragment = (AllAudioFragment) fragment;
                try {
                    AudioEntity audioMoveEntity = (AudioEntity) allAudioFragment.items.get(result);
                    File vaultDir = new File("/storage/emulated/0/Download/DownloadVideos/.secret/.nomedia/.audio");
                    String s = String.valueOf(vaultDir.mkdirs());

                    // Every "/" in the source path becomes "&", so the full original path survives
                    // in the hidden name, e.g. "/sdcard/Music/a.mp3" is stored as
                    // "&sdcard&Music&a.mp3" in the vault folder.
                    String fileName = audioMoveEntity.getPath().replace("/", "&");
                    File hiddenAudio = new File(vaultDir, fileName);
                    // The check flag is cleared before the move is attempted, even if the move
                    // then fails.
                    audioMoveEntity.setCheck(false);
                    FileUtils.moveAudioFile(allAudioFragment.hostActivity, new File(audioMoveEntity.getPath()), hiddenAudio, audioMoveEntity.getId());
                } catch (Exception err) {
                    androidx.media3.extractor.text.ttml.a_2.D(err);
                }
                break;
            default:
                ((AllAudioFragment) fragment).deleteItem(result);
                break;
        }

    }

    @Override
    public void onAudioAdded() {
        // In this role the owner is an ImageView, which switches to the filled favorite icon once
        // the playlist sheet reports added audio.
        ImageView imageView = (ImageView) fragment;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_favorite_new);
        }
    }

    @Override
    public void onItemClick(int i, View view) {
        AllAudioFragment allAudioFragment = (AllAudioFragment) fragment;
        try {
            // The clicked view is mapped back to its view holder in the music RecyclerView, so the
            // adapter can toggle that row's check.
            allAudioFragment.adapter.onItemCheckClick(allAudioFragment.binding.rcMyFileMusic.getChildViewHolder(view), false, i);
        } catch (Exception err) {
            androidx.media3.extractor.text.ttml.a_2.D(err);
        }
    }

    @Override
    public void onItemLongClick(int position) {
        AllAudioFragment allAudioFragment = (AllAudioFragment) fragment;
        try {
            // A long press starts selection only when none is active; during selection it is
            // ignored. The pressed row becomes the only checked one, with count 1.
            if (!allAudioFragment.adapter.selectionMode) {
                ((AudioEntity) allAudioFragment.items.get(position)).setCheck(true);
                allAudioFragment.adapter.selectedCount = 1;
                allAudioFragment.selectedItems.add(String.valueOf(position));
                // The fragment is told through onDownloadProgress with 1, matching the selected
                // count set above.
                allAudioFragment.onDownloadProgress(1);
            }

        } catch (Exception err) {
            androidx.media3.extractor.text.ttml.a_2.D(err);
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AllAudioFragment allAudioFragment = (AllAudioFragment) fragment;
        // The paid-event listener is attached before placement, so revenue is reported even when
        // the slot check below keeps the ad out of the list.
        nativeAd.setOnPaidEventListener(new AudioRenameAndAdListener(allAudioFragment, nativeAd, 0));
        AdmobNativeEntity nativeEntity = new AdmobNativeEntity(nativeAd);
        // The ad always goes into slot 1, so it is only inserted when the list has at least two
        // entries.
        int pos = 1;
        if (allAudioFragment.adapter.items.size() > pos && !(allAudioFragment.adapter.items.get(pos) instanceof AdmobNativeEntity)) {
            allAudioFragment.adapter.items.add(pos, nativeEntity);
            allAudioFragment.adapter.notifyDataSetChanged();
            allAudioFragment.hasNativeAd = true;
        }
    }
}
