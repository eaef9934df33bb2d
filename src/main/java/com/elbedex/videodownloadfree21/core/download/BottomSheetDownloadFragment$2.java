package com.elbedex.videodownloadfree21.core.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.media3.extractor.text.ttml.CommonHelpers;

import java.io.File;
import java.util.HashMap;

import us.britevel.giga.service.DownloadManager;
import us.britevel.giga.service.DownloadManagerService;

// ServiceConnection class
class BottomSheetDownloadFragment$2 implements ServiceConnection {
    /**
     * Used for a single connection: after creating DownloadSupport it unbinds itself, so no
     * further callbacks arrive.
     */
    public final BottomSheetDownloadFragment fragment;

    public BottomSheetDownloadFragment$2(BottomSheetDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName cname, IBinder service) {
        // The cast holds because this connection is bound only to DownloadManagerService.
        DownloadManager manager = ((DownloadManagerService.DownloadManagerBinder) service).getDownloadManager();
        HashMap<String, String> downloads = new HashMap<>();
        manager.j = true;
        // Collect the files of the current download missions
        DownloadManager.MissionIterator iterator = manager.new MissionIterator();
        // Each mission is read inside its own try, so one failing entry is reported and the loop
        // moves on. Files with the same name overwrite earlier paths in the map.
        for (int index = 0; index < iterator.c.size(); index++) {
            try {
                iterator.f(index);
                if (iterator.f(index).a != null && iterator.f(index).a.storage != null && iterator.f(index).a.storage.d != null) {
                    File file = iterator.f(index).a.storage.d;
                    downloads.put(file.getName(), file.getPath());
                }
            } catch (Exception e) {
                CommonHelpers.reportException(e);
            }
        }

        try {
            // The adapters are null when the view has not bound a video yet. The resulting
            // exception is reported.
            fragment.videoAdapter.notifyDataSetChanged();
            fragment.audioAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            CommonHelpers.reportException(e);
        }

        DownloadSupport.DownloadCallbackForBottomSheet downloadCallbackForBottomSheet
                = new BottomSheetDownloadFragment$2$1(this);
        // downloadSupport is assigned only here, so it stays null until the service connects.
        fragment.downloadSupport = new DownloadSupport(fragment.activity, manager.k, manager.l, manager, downloadCallbackForBottomSheet);

        // Unbinding does not stop the service, because onCreate also started it.
        fragment.activity.unbindService(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName cname) {
    }
}
