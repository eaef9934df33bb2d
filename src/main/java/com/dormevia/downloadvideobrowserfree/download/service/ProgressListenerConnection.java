/*
 * Deferred form of setting the progress listener: DownloadUtil binds with this when no service is
 * cached, and once connected it stores the held ShowVideoController as the service's
 * inProgressCallback.
 */
package com.dormevia.downloadvideobrowserfree.download.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dormevia.downloadvideobrowserfree.view.inprogress.ShowVideoController;

class ProgressListenerConnection implements ServiceConnection {
    public final ShowVideoController listener;

    public ProgressListenerConnection(ShowVideoController listener) {
        this.listener = listener;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        DownloadService downloadService = DownloadUtil.service;
        // Relies on ServiceBinder having set DownloadUtil.service just before calling this.
        if (downloadService != null) {
            downloadService.inProgressCallback = this.listener;
        }

    }

    public void onServiceDisconnected(ComponentName name) {
    }
}
