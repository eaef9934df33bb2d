/*
 * Deferred UI step for the all-audio fragment, posted to the main looper by other listeners, with
 * kind choosing the step. Kind 2 closes a delete: it ends selection mode, refreshes the adapter,
 * shows the delete-success dialog, rebuilds the list and toggles the empty view. Every other kind,
 * including 0 and 1, makes the parent's banner container visible when the parent is an
 * AudioFragment.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class AudioRefreshRunnable implements Runnable {
    public final AllAudioFragment fragment;
    public final int kind;

    public AudioRefreshRunnable(AllAudioFragment _fragment, int _kind) {
        kind = _kind;
        fragment = _fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kinds 0 and 1 and the default branch run identical steps.
            case 0:
                Fragment fragment1 = fragment;
                // With no parent, or a parent of another type, nothing happens.
                if (fragment1.getParentFragment() != null) {
                    Fragment parent = fragment1.getParentFragment();
                    if (parent instanceof AudioFragment) {
                        ((AudioFragment) parent).binding.bannerContainer.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 1:
                Fragment fragment2 = fragment;
                if (fragment2.getParentFragment() != null) {
                    Fragment parent2 = fragment2.getParentFragment();
                    if (parent2 instanceof AudioFragment) {
                        ((AudioFragment) parent2).binding.bannerContainer.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
                AllAudioFragment allAudioFragment = fragment;

                // Selection mode is turned off on both the parent and the adapter before
                // notifyAdapter, so the redraw already sees it off.
                if (allAudioFragment.getAudioParent() != null) {
                    allAudioFragment.getAudioParent().exitSelectionMode();
                }
                allAudioFragment.adapter.selectionMode = false;
                allAudioFragment.notifyAdapter();
                allAudioFragment.showDeleteSuccessDialog();
                allAudioFragment.refreshList();
                // The empty view is chosen after refreshList, from the items as they stand at that
                // point.
                allAudioFragment.binding.listEmptyView.contentLayout.setVisibility(allAudioFragment.items.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            default:
                Fragment fragment3 = fragment;
                if (fragment3.getParentFragment() != null) {
                    Fragment parent3 = fragment3.getParentFragment();
                    if (parent3 instanceof AudioFragment) {
                        ((AudioFragment) parent3).binding.bannerContainer.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }


    }
}
