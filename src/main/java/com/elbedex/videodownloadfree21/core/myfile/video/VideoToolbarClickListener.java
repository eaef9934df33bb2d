/*
 * Handles clicks on the video screen's toolbar icons, with type choosing the action. In selection
 * mode, types 0, 2, 3 and the default confirm deletion, remove the selected positions behind a
 * progress dialog, toggle select-all and clear the selection. Outside selection mode the same
 * types open the sort menu, open the vault, start selection or do nothing. Type 1 opens the local
 * search fragment. Most selection work applies only when tabIndex is 0 and goes through the
 * VideoFragment's allVideosFragment.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import android.content.Intent;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.core.myfile.searchlocal.SearchVideoLocalFragment;
import com.elbedex.videodownloadfree21.core.myfile.vault.VaultActivity;
import com.elbedex.videodownloadfree21.utils.MultiThread;

import java.util.ArrayList;

public final class VideoToolbarClickListener implements View.OnClickListener {
    public final VideoFragment fragment;
    /**
     * Set per button: 0 is delete or sort, 1 is search, 2 is remove or vault, 3 is select all or
     * start selection, and any other value clears the selection.
     */
    public final int type;

    public VideoToolbarClickListener(VideoFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                if (fragment.selectionMode) {
                    // Nothing happens when no item is selected or another tab is active.
                    if (fragment.selectedCount != 0 && fragment.tabIndex == 0) {
                        var allFragment = fragment.allVideosFragment;
                        try {
                            allFragment.showConfirmDeleteDialog(new VideoListActionHandler(allFragment, 2));
                        } catch (Exception e) {
                            androidx.media3.extractor.text.ttml.a_2.D(e);
                        }
                    }
                } else {
                    try {
                        var menuBuilder = new MenuBuilder(fragment.hostActivity);

                        new MenuInflater(fragment.hostActivity).inflate(R.menu.mnu_sort_my_file, menuBuilder);

                        var popupHelper = new MenuPopupHelper(fragment.hostActivity, menuBuilder, fragment.binding.imgMore);
                        popupHelper.setForceShowIcon(true);

                        // The stored sort index picks which menu item is shown checked, so the
                        // menu item order must match the comparator order used when sorting the
                        // list.
                        menuBuilder.getItem(fragment.preferences.sharedPreferences.getInt("KEY_0023", 0)).setChecked(true);
                        menuBuilder.setCallback(new VideoSortMenuCallback(fragment));

                        popupHelper.show();
                    } catch (Exception e) {
                        androidx.media3.extractor.text.ttml.a_2.D(e);
                    }
                }

                break;
            }
            case 1: {
                var searchFrag = new SearchVideoLocalFragment();
                var ftr = fragment.getChildFragmentManager().beginTransaction();
                ftr.replace(R.id.fragment_search_local, searchFrag, null);
                ftr.addToBackStack("SearchVideoLocalFragment");
                // The transaction is added to the back stack under SearchVideoLocalFragment, so
                // Back removes the search fragment again; childContainer is shown alongside it.
                ftr.commit();

                fragment.binding.childContainer.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                if (fragment.selectionMode) {
                    if (fragment.selectedCount == 0 || fragment.tabIndex != 0) {
                        return;
                    }

                    AllVideosFragment allFragment = fragment.allVideosFragment;
                    try {
                        allFragment.selectedPaths.sort(new androidx.core.provider.a_2(11));

                        var intList = new ArrayList<Integer>();
                        // selectedPaths holds list positions as strings, which select-all fills
                        // with String.valueOf(i), so each entry parses to an int; a non-numeric
                        // entry throws and is caught below.
                        for (var i : (ArrayList<String>) allFragment.selectedPaths) {
                            intList.add(Integer.parseInt(i));
                        }

                        // intList is passed both to the progress run and to VideoRemovalTask, so
                        // both see the same parsed positions.
                        MultiThread.runWithProgress(
                                allFragment.hostActivity,
                                intList,
                                allFragment.getString(R.string.txt_processing_your_files),
                                new VideoListActionHandler(allFragment, 1),
                                new VideoRemovalTask(allFragment, intList, 0)
                        );
                    } catch (Exception e2) {
                        androidx.media3.extractor.text.ttml.a_2.D(e2);
                    }
                } else {
                    fragment.startActivity(new Intent(fragment.hostActivity, VaultActivity.class));
                }

                break;
            }
            case 3: {
                if (fragment.selectionMode) {
                    // selectionChanging flips on every tap, even on other tabs. When it was false
                    // the tap selects all, and when it was true the tap clears, so a first tap
                    // selects and a second clears.
                    boolean changing = fragment.selectionChanging;
                    fragment.selectionChanging = !changing;

                    if (fragment.tabIndex == 0) {
                        AllVideosFragment allFragment = fragment.allVideosFragment;
                        try {
                            allFragment.selectedPaths.clear();
                            if (!changing) {
                                int i = 0;
                                while (true) {
                                    var videoEntities = allFragment.items;
                                    if (i >= videoEntities.size()) {
                                        break;
                                    }

                                    // This cast assumes every item is a VideoEntity. Any other
                                    // item throws, and selectedPaths is left partly filled.
                                    // The clearing branch checks instanceof instead.
                                    VideoEntity videoEntity = (VideoEntity) videoEntities.get(i);

                                    // Positions are stored as strings, the format that the remove
                                    // action in case 2 parses back.
                                    allFragment.selectedPaths.add(String.valueOf(i));

                                    videoEntity.setCheck(true);
                                    i++;
                                }

                                // After select-all, the adapter count and the parent's counter
                                // both equal items.size(), for example 12 of 12.
                                allFragment.videoAdapter.selectedCount = allFragment.items.size();
                                // The parent is cast to VideoFragment without a check, so this
                                // assumes allVideosFragment is hosted by one.
                                VideoFragment videoFragment = (VideoFragment) allFragment.getParentFragment();
                                videoFragment.updateSelectionCount(allFragment.items.size(), allFragment.items.size());
                            } else {
                                for (Object mediaEntity : allFragment.items) {
                                    if (mediaEntity instanceof VideoEntity) {
                                        ((VideoEntity) mediaEntity).setCheck(false);
                                    }
                                }

                                allFragment.videoAdapter.selectedCount = 0;
                                VideoFragment videoFragment2 = (VideoFragment) allFragment.getParentFragment();
                                // Clearing reports 0 selected out of the full item count.
                                videoFragment2.updateSelectionCount(0, allFragment.items.size());
                            }

                            // One adapter refresh covers both the select branch and the clear
                            // branch.
                            allFragment.notifyAdapter();
                        } catch (Exception e3) {
                            androidx.media3.extractor.text.ttml.a_2.D(e3);
                        }
                    }
                } else if (fragment.tabIndex == 0) {
                    AllVideosFragment allFragment = fragment.allVideosFragment;
                    // Outside selection mode this button enters selection mode on the all-videos
                    // tab, passing 0.
                    allFragment.startSelection(0);
                }

                break;
            }
            default: {
                if (fragment.selectionMode) {
                    if (fragment.tabIndex == 0) {
                        fragment.allVideosFragment.clearSelection();
                    }
                }

                break;
            }
        }
    }
}
