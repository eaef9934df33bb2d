/*
 * Dispatches taps on the vault screen's controls by action code, reading and changing
 * VaultActivity's selection state and the current tab's fragment. Code 0 opens LockerActivity
 * outside selection mode, and code 2 delegates to handleBack. Code 1 enters selection mode, or,
 * inside it, toggles select-all for the current tab. Any other code, inside selection mode, hands
 * the selected positions to MultiThread.runWithProgress with a per-item listener and a
 * DeleteCompleteCallback; outside selection mode it opens the settings fragment instead.
 * currentTab 0 means the video fragment and any other value means the music fragment.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.core.myfile.vault.locker.LockerActivity;
import com.elbedex.videodownloadfree21.utils.MultiThread;

import java.util.ArrayList;

public final class VaultActionListener implements View.OnClickListener {
    /**
     * 0 opens LockerActivity, 1 handles selection, 2 goes back, and anything else deletes or opens
     * settings.
     */
    public final int action;
    public final VaultActivity activity;

    @Override
    public final void onClick(View view) {
        int i = 0;
        Fragment fragment;
        switch (this.action) {
            case 0:
                // While selection mode is on, this button does nothing.
                if (!this.activity.selectMode) {
                    this.activity.startActivity(new Intent(this.activity, LockerActivity.class));
                    return;
                }
                return;
            case 1:
                VaultActivity vaultActivity;
                if (this.activity.selectMode) {
                    VaultMusicFragment musicFragment;
                    vaultActivity = this.activity;
                    // Flipped on every press, so presses alternate between checking every row and
                    // clearing every check, and the title update follows the same flag.
                    vaultActivity.selectionStarted = !vaultActivity.selectionStarted;
                    // Tab 0 is the video list; any other tab value falls through to the music list
                    // below.
                    if (this.activity.currentTab == 0) {
                        // The fragment's selectedPositions is cleared next, so select-all rebuilds
                        // it without duplicates and clear-all leaves it empty.
                        fragment = this.activity.videoFragment;
                        ((VaultVideoFragment) fragment).selectedPositions.clear();
                        if (this.activity.selectionStarted) {
                            // With three videos this adds "0", "1" and "2", sets selectedCount to
                            // 3, and updates the title with (3, 3).
                            for (i = 0; i < ((VaultVideoFragment) fragment).items.size(); i++) {
                                VideoEntity audioEntity = (VideoEntity) ((VaultVideoFragment) fragment).items.get(i);
                                ((VaultVideoFragment) fragment).selectedPositions.add(String.valueOf(i));
                                audioEntity.setCheck(true);
                            }
                            ((VaultVideoFragment) fragment).adapter.selectedCount = ((VaultVideoFragment) fragment).items.size();
                            ((VaultActivity) ((VaultVideoFragment) fragment).hostActivity).updateSelectionTitle(((VaultVideoFragment) fragment).items.size(), ((VaultVideoFragment) fragment).items.size());
                        } else {
                            // The instanceof check skips entries that are not VideoEntity, whereas
                            // the music branch casts every entry.
                            for (Object next : ((VaultVideoFragment) fragment).items) {
                                if (next instanceof VideoEntity) {
                                    ((VideoEntity) next).setCheck(false);
                                }
                            }
                            ((VaultVideoFragment) fragment).adapter.selectedCount = 0;
                            ((VaultActivity) ((VaultVideoFragment) fragment).hostActivity).updateSelectionTitle(0, ((VaultVideoFragment) fragment).items.size());
                        }
                        ((VaultVideoFragment) fragment).adapter.notifyDataSetChanged();
                        return;
                    }
                    musicFragment = this.activity.musicFragment;
                    musicFragment.selectedPositions.clear();
                    if (this.activity.selectionStarted) {
                        for (i = 0; i < musicFragment.audioList.size(); i++) {
                            AudioEntity audioEntity = (AudioEntity) musicFragment.audioList.get(i);
                            musicFragment.selectedPositions.add(String.valueOf(i));
                            audioEntity.setCheck(true);
                        }
                        musicFragment.adapter.selectedCount = musicFragment.audioList.size();
                        ((VaultActivity) musicFragment.hostActivity).updateSelectionTitle(musicFragment.audioList.size(), musicFragment.audioList.size());
                    } else {
                        // Every entry must be an AudioEntity, or the cast throws
                        // ClassCastException.
                        for (AudioEntity entity : (ArrayList<AudioEntity>) musicFragment.audioList) {
                            entity.setCheck(false);
                        }
                        musicFragment.adapter.selectedCount = 0;
                        ((VaultActivity) musicFragment.hostActivity).updateSelectionTitle(0, musicFragment.audioList.size());
                    }
                    musicFragment.adapter.notifyDataSetChanged();
                    return;
                } else if (this.activity.currentTab == 0) {
                    fragment = this.activity.videoFragment;
                    // If the fragment has not built its adapter yet, the tap does nothing.
                    if (((VaultVideoFragment) fragment).adapter != null) {
                        ((VaultVideoFragment) fragment).adapter.selectionMode = true;
                        ((VaultVideoFragment) fragment).adapter.notifyDataSetChanged();
                        ((VaultActivity) ((VaultVideoFragment) fragment).hostActivity).enterSelectMode(0, ((VaultVideoFragment) fragment).items.size());
                        return;
                    }
                    return;
                } else {
                    VaultMusicFragment musicFragment;
                    musicFragment = this.activity.musicFragment;
                    if (musicFragment.adapter != null) {
                        musicFragment.adapter.selectionMode = true;
                        musicFragment.adapter.notifyDataSetChanged();
                        ((VaultActivity) musicFragment.hostActivity).enterSelectMode(0, musicFragment.audioList.size());
                        return;
                    }
                    return;
                }
            case 2:
                vaultActivity = this.activity;
                int defaultIndex = VaultActivity.DEFAULT_INDEX;
                // Back handling is left entirely to the activity.
                vaultActivity.handleBack();
                return;
            default:
                if (this.activity.selectMode) {
                    // With nothing selected, the tap is ignored; outside selection mode, this
                    // branch opens settings instead.
                    if (this.activity.selectedCount != 0) {
                        ArrayList positionList;
                        if (this.activity.currentTab == 0) {
                            fragment = this.activity.videoFragment;
                            // The condition holds only for a non-null, non-empty list, since null
                            // fails the second test and an empty list fails the first. The list is
                            // then sorted before parsing, because DeleteCompleteCallback removes
                            // by index in list order.
                            if ((((VaultVideoFragment) fragment).selectedPositions == null || !((VaultVideoFragment) fragment).selectedPositions.isEmpty()) && ((VaultVideoFragment) fragment).selectedPositions != null) {
                                ((VaultVideoFragment) fragment).selectedPositions.sort(new androidx.core.provider.a_2(8));
                                positionList = new ArrayList();
                                for (String position : (ArrayList<String>) ((VaultVideoFragment) fragment).selectedPositions) {
                                    // Entries are written with String.valueOf(int), so parseInt
                                    // gets plain decimal numbers; any other text would throw
                                    // NumberFormatException.
                                    positionList.add(Integer.valueOf(Integer.parseInt(position)));
                                }
                                // The same positionList instance drives both the per-item work and
                                // the completion callback, whose action 1 selects the video
                                // branch.
                                MultiThread.runWithProgress(((VaultVideoFragment) fragment).hostActivity, positionList, fragment.getString(R.string.txt_processing_your_files), new VaultVideoItemListener((VaultVideoFragment) fragment), new DeleteCompleteCallback((VaultVideoFragment) fragment, positionList, 1));
                                return;
                            }
                            return;
                        }
                        VaultMusicFragment musicFragment;
                        musicFragment = this.activity.musicFragment;
                        // This is the same non-null, non-empty test as the video branch, split
                        // into two ifs.
                        if (musicFragment.selectedPositions == null || !musicFragment.selectedPositions.isEmpty()) {
                            if (musicFragment.selectedPositions != null) {
                                // The list is sorted for the same reason as in the video branch,
                                // since removal by index in list order depends on it.
                                musicFragment.selectedPositions.sort(new androidx.core.provider.a_2(7));
                                positionList = new ArrayList();
                                for (String position : (ArrayList<String>) musicFragment.selectedPositions) {
                                    positionList.add(Integer.valueOf(Integer.parseInt(position)));
                                }
                                // Music uses MusicItemClickListener as the per-item worker and
                                // callback action 0.
                                MultiThread.runWithProgress(musicFragment.hostActivity, positionList, musicFragment.getString(R.string.txt_processing_your_files), new MusicItemClickListener(musicFragment), new DeleteCompleteCallback(musicFragment, positionList, 0));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Not in selection mode: this marks settings mode and then adds a new
                // VaultSettingFragment into the fl_vault container.
                this.activity.setSettingMode(true);
                FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
                this.activity.settingFragment = new VaultSettingFragment();
                // add places the fragment over whatever the container already shows rather than
                // replacing it, and commit schedules the transaction instead of running it at
                // once.
                transaction.add(R.id.fl_vault, this.activity.settingFragment);
                transaction.commit();
                return;
        }
    }

    public VaultActionListener(VaultActivity vaultActivity, int i) {
        this.action = i;
        this.activity = vaultActivity;
    }
}
