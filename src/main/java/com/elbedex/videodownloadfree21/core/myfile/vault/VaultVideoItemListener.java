/*
 * Routes the vault video list's callbacks to its fragment. A processed item is moved into the
 * vault, a long press starts multi-select with that item as the first pick, and a plain tap goes
 * to the adapter's check handling.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.view.View;

import com.elbedex.videodownloadfree21.core.myfile.adapter.MyFileVideoAdapter;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.utils.MultiThread;
import com.elbedex.videodownloadfree21.widget.ItemClickSupport;

public final class VaultVideoItemListener implements ItemClickSupport.OnItemClickListener, ItemClickSupport.OnItemLongClickListener, MultiThread.ITFexecute_pd {

    public final VaultVideoFragment fragment;

    @Override
    public void onItemProcessed(int i) {
        fragment.moveIntoVault(i);
    }

    public VaultVideoItemListener(VaultVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(int i) {
        // A long press only starts selection; while selectionMode is already on, it does nothing.
        if (!fragment.adapter.selectionMode) {
            if (fragment.items.get(i) instanceof VideoEntity) {
                ((VideoEntity) fragment.items.get(i)).setCheck(true);
            }

            fragment.adapter.selectedCount = 1;
            // Positions are stored as strings, so row 3 becomes "3".
            fragment.selectedPositions.add(String.valueOf(i));
            MyFileVideoAdapter myFileVideoAdapter = fragment.adapter;
            if (myFileVideoAdapter != null) {
                // The host activity must be a VaultActivity. It is told that 1 of items.size()
                // entries is picked, for example 1 of 12.
                myFileVideoAdapter.selectionMode = true;
                myFileVideoAdapter.notifyDataSetChanged();
                ((VaultActivity) fragment.hostActivity)
                        .enterSelectMode(1, fragment.items.size());
            }

        }
    }

    @Override
    public void onItemClick(int i, View view) {
        fragment.adapter.onItemCheckClick(fragment.binding.rcMyFileVideo.getChildViewHolder(view), false, i);
    }
}
