/*
 * Finishes a batch removal in one of the vault lists. Each listed position is deleted through the
 * fragment's preferences and removed from its in-memory list, and then selection mode ends. After
 * that the adapter redraws, a success dialog appears, and the empty-list view is shown or hidden.
 * VaultActionListener builds it with the sorted positions and hands it to
 * MultiThread.runWithProgress. runOnUi is its only entry point, where action 0 selects the music
 * fragment and any other value selects the video fragment.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.view.View;

import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.databinding.FragmentVaultVideoBinding;
import com.elbedex.videodownloadfree21.utils.MultiThread;

import java.util.ArrayList;
import java.util.Iterator;

public final class DeleteCompleteCallback implements MultiThread.ITFrunOnUI {
    public final int action;
    public final BaseFragment fragment;
    /**
     * Integer indices into the fragment's list, sorted by the caller; the same list object is also
     * the work list given to runWithProgress.
     */
    public final ArrayList positions;

    @Override
    public final void runOnUi() {
        switch (this.action) {
            case 0:
                VaultMusicFragment vaultMusicFragment = (VaultMusicFragment) this.fragment;
                // Cleared first because the stored string indices no longer match the rows once
                // items are removed.
                vaultMusicFragment.selectedPositions.clear();
                Iterator iterator = this.positions.iterator();
                while (iterator.hasNext()) {
                    int position = ((Integer) iterator.next()).intValue();
                    // The flag is false for audio and true for video; this is the only difference
                    // from the default branch's loop.
                    vaultMusicFragment.preferences.deleteFile(position, false);
                    // remove(int) deletes by index and shifts every later item down by one, so the
                    // order of the positions decides which items later removals reach.
                    vaultMusicFragment.audioList.remove(position);
                }
                ((VaultActivity) vaultMusicFragment.hostActivity).exitSelectMode();
                vaultMusicFragment.adapter.selectionMode = false;
                vaultMusicFragment.adapter.notifyDataSetChanged();
                vaultMusicFragment.showSuccessDialog();
                vaultMusicFragment.binding.listEmptyView.contentLayout.setVisibility(vaultMusicFragment.audioList.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            default:
                VaultVideoFragment vaultVideoFragment = (VaultVideoFragment) this.fragment;
                vaultVideoFragment.selectedPositions.clear();
                Iterator videoIterator = this.positions.iterator();
                while (videoIterator.hasNext()) {
                    int videoPosition = ((Integer) videoIterator.next()).intValue();
                    vaultVideoFragment.preferences.deleteFile(videoPosition, true);
                    vaultVideoFragment.items.remove(videoPosition);
                }
                ((VaultActivity) vaultVideoFragment.hostActivity).exitSelectMode();
                vaultVideoFragment.adapter.selectionMode = false;
                vaultVideoFragment.adapter.notifyDataSetChanged();
                vaultVideoFragment.showSuccessDialog();
                FragmentVaultVideoBinding fragmentVaultVideoBinding = (FragmentVaultVideoBinding) vaultVideoFragment.binding;
                int i;
                // 0 and 8 are View.VISIBLE and View.GONE, as in the music branch, so the empty
                // view shows only when no videos remain.
                if (vaultVideoFragment.items.isEmpty()) {
                    i = 0;
                } else {
                    i = 8;
                }
                fragmentVaultVideoBinding.listEmptyView.contentLayout.setVisibility(i);
                return;
        }
    }

    /**
     * The fragment is cast only inside runOnUi, so an action that does not match the fragment's
     * type fails there with ClassCastException.
     */
    public DeleteCompleteCallback(BaseFragment baseFragment, ArrayList arrayList, int i) {
        this.action = i;
        this.fragment = baseFragment;
        this.positions = arrayList;
    }
}
