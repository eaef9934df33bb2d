/*
 * Deferred resume of one download: DownloadUtil.startDownload binds with this when no service is
 * cached, and on connection it passes the held item to the service's resumeDownload.
 */
package com.dormevia.downloadvideobrowserfree.download.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dormevia.downloadvideobrowserfree.download.DownloadItem;

class ResumeDownloadConnection implements ServiceConnection {
    public final DownloadItem item;

    public ResumeDownloadConnection(DownloadItem item) {
        this.item = item;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        DownloadService downloadService = DownloadUtil.service;
        // ServiceBinder stores the service just before this callback; if that store left null, the
        // resume is skipped.
        if (downloadService != null) {
            downloadService.resumeDownload(this.item);
        }

    }

    public void onServiceDisconnected(ComponentName name) {
    }
}
