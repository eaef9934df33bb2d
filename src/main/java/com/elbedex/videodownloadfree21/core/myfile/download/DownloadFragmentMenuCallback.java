/*
 * Handles the download screen's overflow menu items for pausing or resuming every mission. Both
 * actions walk from the fragment to its DownloadingFragment, then to its service binder, then to
 * the DownloadManager. If any link is null, the item is still reported as handled and nothing
 * happens. Unknown item ids return false so other handlers can take them.
 */
package com.elbedex.videodownloadfree21.core.myfile.download;

import android.annotation.SuppressLint;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;

import com.elbedex.videodownloadfree21.R;

import java.util.ArrayList;

import us.britevel.giga.get.DownloadMission;
import us.britevel.giga.get.DownloadMissionKt;
import us.britevel.giga.service.DownloadManager;
import us.britevel.giga.service.DownloadManagerService;

class DownloadFragmentMenuCallback implements MenuBuilder.Callback {
    public final DownloadFragment fragment;

    public DownloadFragmentMenuCallback(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
        DownloadingFragment downloadingFragment;
        DownloadManagerService.DownloadManagerBinder binder;
        switch (item.getItemId()) {
            case R.id.mnu_pause_all:
                downloadingFragment = fragment.downloadingFragment;
                if (downloadingFragment == null) return true;
                binder = downloadingFragment.downloadBinder;
                if (binder == null) return true;
                DownloadManager downloadManager = binder.getDownloadManager();
                if (downloadManager == null) return true;
                downloadManager.pauseAllMissions(false);
                break;
            case R.id.mnu_resume_all:
                downloadingFragment = fragment.downloadingFragment;
                if (downloadingFragment == null) return true;
                binder = downloadingFragment.downloadBinder;
                if (binder == null) return true;
                DownloadManager downloadMgr = binder.getDownloadManager();
                if (downloadMgr == null) return true;
                // Holds the manager's lock during the loop over pendingMissions, which guards the
                // list only against code that locks the same manager.
                synchronized (downloadMgr) {
                    ArrayList<DownloadMission> missions = downloadMgr.pendingMissions;
                    for (DownloadMission mission : missions) {
                        // Starts only missions that are neither running nor finished: a paused,
                        // half-done mission starts, while a completed or active one is skipped.
                        if (!(mission.running || mission.isFinished())) {
                            DownloadMissionKt.start(mission);
                        }
                    }
                }
                break;
            default:
                return false;
        }
        return true;
    }
}
