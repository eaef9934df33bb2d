/*
 * Defers adding one video download until the download service is bound. It holds the item and its
 * task, and on connection hands both to the service that DownloadUtil.ServiceBinder has just
 * stored.
 */
package com.dormevia.downloadvideobrowserfree.download.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.liulishuo.okdownload.DownloadTask;
import com.dormevia.downloadvideobrowserfree.model.entity.VideoItem;

class AddTaskConnection implements ServiceConnection {
    public final VideoItem item;
    public final DownloadTask task;

    public AddTaskConnection(VideoItem item, DownloadTask task) {
        this.item = item;
        this.task = task;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        DownloadService downloadService = DownloadUtil.service;
        // ServiceBinder sets DownloadUtil.service before forwarding here; if that left the field
        // null, the add is skipped.
        if (downloadService != null) {
            downloadService.addTask(this.item, this.task);
        }

    }

    public void onServiceDisconnected(ComponentName name) {
    }
}
