/*
 * Serves the music vault list in three ways: as its item click handler, as its long-click handler,
 * and as the per-item worker passed to MultiThread.runWithProgress, where each index goes to the
 * fragment's moveToVault. A long click outside selection mode checks that row and starts selection
 * mode, while a plain click lets the adapter toggle the row's check.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.view.View;

import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.utils.MultiThread;
import com.elbedex.videodownloadfree21.widget.ItemClickSupport;

public final class MusicItemClickListener implements ItemClickSupport.OnItemClickListener, ItemClickSupport.OnItemLongClickListener,
        MultiThread.ITFexecute_pd {
    public final VaultMusicFragment fragment;

    public MusicItemClickListener(VaultMusicFragment vaultMusicFragment) {
        this.fragment = vaultMusicFragment;
    }

    @Override
    public void onItemProcessed(int i) {
        this.fragment.moveToVault(i);
    }

    @Override
    public void onItemLongClick(int position) {
        // Long clicks are ignored while selection mode is already on.
        if (!this.fragment.adapter.selectionMode) {
            ((AudioEntity) this.fragment.audioList.get(position)).setCheck(true);
            this.fragment.adapter.selectedCount = 1;
            // Stored as a decimal string, the form VaultActionListener parses back to an Integer
            // before a batch runs.
            this.fragment.selectedPositions.add(String.valueOf(position));
            if (this.fragment.adapter != null) {
                this.fragment.adapter.selectionMode = true;
                this.fragment.adapter.notifyDataSetChanged();
                ((VaultActivity) this.fragment.hostActivity).enterSelectMode(1, this.fragment.audioList.size());
            }
        }
    }

    @Override
    public void onItemClick(int i, View view) {
        this.fragment.adapter.onItemCheckClick(this.fragment.binding.rcMyFileMusic.getChildViewHolder(view), false, i);
    }
}
