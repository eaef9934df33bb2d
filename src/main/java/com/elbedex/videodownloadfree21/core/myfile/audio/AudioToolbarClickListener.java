/*
 * Dispatches toolbar taps on the audio screen to one of five actions chosen by mode, each acting
 * on the AudioFragment's state and, for selection work, on its AllAudioFragment child. Most
 * branches first check fragment.selectionMode and currentTab, and their selection actions run only
 * when tab 0 is showing. In selection mode the buttons delete, process or select-all/clear the
 * marked rows. Outside it they open a sort popup, a search pane or the vault screen, or call
 * onDownloadProgress(0). Exceptions inside the popup, delete, processing and select-all branches
 * are caught, so a failure there does not escape onClick.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.content.Intent;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.fragment.app.FragmentTransaction;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.core.myfile.entity.MediaObject;
import com.elbedex.videodownloadfree21.core.myfile.searchlocal.SearchAudioLocalFragment;
import com.elbedex.videodownloadfree21.core.myfile.vault.VaultActivity;
import com.elbedex.videodownloadfree21.utils.MultiThread;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Click handler shared by the audio screen's toolbar buttons; {@code mode} selects the action.
 */
public final class AudioToolbarClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0, 1, 2, 3, or any other value for the default branch. It is
     * fixed at construction, so one instance serves one button.
     */
    public final int mode;
    /**
     * Owning screen whose fields (selectionMode, selectedCount, currentTab, allAudioFragment,
     * binding, preferences) are read or written on each click.
     */
    public final AudioFragment fragment;

    public AudioToolbarClickListener(AudioFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            // Mode 0 deletes the selection in selection mode and shows the sort popup otherwise.
            case 0:
                if (fragment.selectionMode) {
                    // With no marked rows there is nothing to delete, and deletion is only wired
                    // to the all-audio list on tab 0.
                    if (fragment.selectedCount == 0 || fragment.currentTab != 0)
                        return;
                    
                    AllAudioFragment allFragment = fragment.allAudioFragment;
                    try {
                        allFragment.showConfirmDeleteDialog(new AudioListCallbacks(allFragment, 1));
                    } catch (Exception e) {
                        androidx.media3.extractor.text.ttml.a_2.D(e);
                    }
                } else {
                    try {
                        MenuBuilder menu = new MenuBuilder(fragment.hostActivity);
                        new MenuInflater(fragment.hostActivity).inflate(R.menu.mnu_sort_my_file, menu);
                        MenuPopupHelper helper = new MenuPopupHelper(fragment.hostActivity, menu, fragment.binding.imgMore);
                        helper.setForceShowIcon(true);
                        // The index saved under KEY_0023 (default 0, the first item) is
                        // pre-checked so the popup shows the current choice; an index past the
                        // menu's last item throws and is caught below.
                        menu.getItem(fragment.preferences.sharedPreferences.getInt("KEY_0023", 0)).setChecked(true);
                        // Taps on an item go to AudioSortMenuCallback, which is given the owning
                        // fragment.
                        menu.setCallback(new AudioSortMenuCallback(fragment));
                        // The popup is anchored to imgMore, which is passed to the MenuPopupHelper
                        // constructor.
                        helper.show();
                    } catch (Exception e) {
                        androidx.media3.extractor.text.ttml.a_2.D(e);
                    }
                }
                break;
            case 1:
                // Mode 1 builds a new search fragment on every tap, replaces whatever sits in
                // fragment_search_local, and keeps the instance on fragment.searchFragment.
                fragment.searchFragment = new SearchAudioLocalFragment();
                FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_search_local, fragment.searchFragment, null);
                // With the transaction on the child back stack, Back pops the search pane before
                // anything else.
                transaction.addToBackStack("MyAppSearchAudioLocalFragment");
                transaction.commit();
                // The child container is made visible right away; commit itself only schedules the
                // transaction.
                fragment.binding.childContainer.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (fragment.selectionMode) {
                    if (fragment.selectedCount == 0 || fragment.currentTab != 0)
                        return;
                    
                    AllAudioFragment allFragment = fragment.allAudioFragment;
                    try {
                        // Selected rows are stored as index strings. Sorting them with the a_2(5)
                        // comparator sets their order before parsing, and a non-numeric entry
                        // throws NumberFormatException, which is caught below.
                        allFragment.selectedItems.sort(new androidx.core.provider.a_2(5));
                        ArrayList<Integer> processed = new ArrayList<>();
                        for (String item : allFragment.selectedItems)
                            processed.add(Integer.parseInt(item));
                        
                        // The same processed list is passed as the work items and to
                        // AllAudioListCallback, so both see one identical index order.
                        MultiThread.runWithProgress(allFragment.hostActivity, processed,
                                allFragment.getString(R.string.txt_processing_your_files),
                                new AudioListCallbacks(allFragment, 0),
                                new AllAudioListCallback(allFragment, processed, 0));
                    } catch (Exception e) {
                        androidx.media3.extractor.text.ttml.a_2.D(e);
                    }
                } else {
                    // Outside selection mode this button opens VaultActivity instead.
                    fragment.startActivity(new Intent(fragment.hostActivity, VaultActivity.class));
                }
                break;
            case 3:
                boolean prevLocked;
                if (fragment.selectionMode) {
                    // selectionLocked is flipped before the tab check, so a tap on another tab
                    // still toggles it without touching any list; prevLocked keeps the old value
                    // and picks the branch below.
                    prevLocked = fragment.selectionLocked;
                    fragment.selectionLocked = !prevLocked;
                    if (fragment.currentTab != 0)
                        return;
                    
                    AllAudioFragment allFrag = fragment.allAudioFragment;
                    ArrayList<AudioEntity> list = allFrag.items;
                    try {
                        // The selection is rebuilt from empty in both branches, so no earlier
                        // indices remain.
                        allFrag.selectedItems.clear();
                        // Unlocked before the tap means select everything. Example: with 3 items,
                        // selectedItems becomes "0", "1", "2" and updateSelectionCount receives 3
                        // and 3.
                        if (!prevLocked) {
                            for (int i = 0; i < list.size(); i++) {
                                Object obj = list.get(i);
                                if (obj instanceof AudioEntity) {
                                    MediaObject entity = (AudioEntity) obj;
                                    allFrag.selectedItems.add(String.valueOf(i));
                                    entity.setCheck(true);
                                }
                            }
                            allFrag.adapter.selectedCount = list.size();
                            if (allFrag.getAudioParent() != null) {
                                allFrag.getAudioParent().updateSelectionCount(list.size(), list.size());
                            }
                        } else {
                            // Locked before the tap means clear: every row is unchecked and the
                            // parent is told 0 of list.size() are selected.
                            Iterator<AudioEntity> iter = list.iterator();
                            while (iter.hasNext()) {
                                iter.next().setCheck(false);
                            }
                            allFrag.adapter.selectedCount = 0;
                            if (allFrag.getAudioParent() != null) {
                                allFrag.getAudioParent().updateSelectionCount(0, list.size());
                            }
                        }
                        // Redraws the list so the changed check flags show.
                        allFrag.notifyAdapter();
                    } catch (Exception e) {
                        androidx.media3.extractor.text.ttml.a_2.D(e);
                    }
                } else if (fragment.currentTab == 0) {
                    fragment.allAudioFragment.onDownloadProgress(0);
                }
                break;
            // Any other mode clears the selection, again only in selection mode on tab 0.
            default:
                if (!fragment.selectionMode) return;
                if (fragment.currentTab != 0) return;
                fragment.allAudioFragment.clearSelection();
                break;
        }
    }
}
