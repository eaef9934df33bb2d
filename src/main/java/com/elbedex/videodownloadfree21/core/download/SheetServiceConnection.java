/*
 * Runs once DownloadManagerService is bound: it takes the service's DownloadManager, walks its
 * download missions, refreshes the fragment's video and audio adapters, then builds the fragment's
 * DownloadSupport from the manager's audio and video storage plus a SheetDownloadCallback, and
 * unbinds. Because it unbinds inside onServiceConnected, the connection is used only once and
 * onServiceDisconnected has nothing to do.
 */
package com.elbedex.videodownloadfree21.core.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;


import java.io.File;
import java.util.HashMap;

import us.britevel.giga.service.DownloadManager;
import us.britevel.giga.service.DownloadManagerService;

// ServiceConnection class
class SheetServiceConnection implements ServiceConnection {
    public final BottomSheetDownloadFragment fragment;

    public SheetServiceConnection(BottomSheetDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName cname, IBinder service) {
        // The cast works only because the fragment binds to DownloadManagerService, whose binder
        // is a DownloadManagerBinder.
        DownloadManager manager = ((DownloadManagerService.DownloadManagerBinder) service).getDownloadManager();
        HashMap<String, String> downloads = new HashMap<>();
        manager.iteratorRequested = true;
        // Collect the files of the current download missions
        DownloadManager.MissionIterator iterator = manager.new MissionIterator();
        for (int index = 0; index < iterator.items.size(); index++) {
            try {
                iterator.getItem(index);
                if (iterator.getItem(index).mission != null && iterator.getItem(index).mission.storage != null && iterator.getItem(index).mission.storage.file != null) {
                    File file = iterator.getItem(index).mission.storage.file;
                    downloads.put(file.getName(), file.getPath());
                }
            } catch (Exception e) {
                androidx.media3.extractor.text.ttml.a_2.D(e);
            }
        }

        try {
            // Both calls sit in a try because the adapters stay null until onViewCreated has set
            // up the lists, and the service may connect before that.
            fragment.videoAdapter.notifyDataSetChanged();
            fragment.audioAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }

        DownloadSupport.DownloadCallbackForBottomSheet downloadCallbackForBottomSheet
                = new SheetDownloadCallback(this);
        // downloadSupport is assigned only here, after the mission loop and the adapter refresh.
        fragment.downloadSupport = new DownloadSupport(fragment.activity, manager.mainStorageAudio, manager.mainStorageVideo, manager, downloadCallbackForBottomSheet);

        fragment.activity.unbindService(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName cname) {
    }
}
