/*
 * Drives a download's notification from progress figures, reading and writing timing fields on the
 * shared DownloadService. A mode-0 run marks the download finished, restarts it, posts a mode-1
 * redraw to the main looper, or only records elapsed time. The choice depends on current against
 * total, the service's busy flag and lastNotifyTime. Each mode-1 run redraws the bar and resets
 * both timing fields, so the two modes alternate through lastUpdateTime and lastNotifyTime.
 */
package com.dormevia.downloadvideobrowserfree.download.service;

import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.dormevia.downloadvideobrowserfree.R;
import com.dormevia.downloadvideobrowserfree.download.DownloadItem;

/**
 * Mode 0 checks the progress and finishes or throttles the notification;
 * any other mode writes the progress into the notification on the main thread.
 */
public final class ProgressUpdater implements Runnable {

    public final int mode;
    public final DownloadService service;
    public final long current;
    public final long total;
    public final DownloadItem item;

    public ProgressUpdater(DownloadService service, long current, long total, DownloadItem item, int mode) {
        this.mode = mode;
        this.service = service;
        this.current = current;
        this.total = total;
        this.item = item;
    }

    public void run() {
        switch (this.mode) {
            case 0: {
                // Completion allows one unit of slack: with total 1000, current 999 or 1000 counts
                // as done.
                if (this.current >= this.total - 1L && this.service.busy) {
                    NotificationCompat.Builder builder = this.service.notificationBuilder;
                    if (builder != null) {
                        // Switches to the success title, removes the bar (max 0, not
                        // indeterminate) and records the item in the database; all of this is
                        // skipped when no builder exists.
                        builder.setContentTitle(this.service.getString(R.string.download_success));
                        builder.setProgress(0, 0, false);
                        builder.setContentText(this.item.getFileName());
                        this.service.notificationManager.notify(this.item.getID(), this.service.notificationBuilder.build());
                        this.service.database.insert(this.item);
                    }
                } else if (this.current >= this.total - 1L) {
                    int state = DownloadService.STATE_IDLE;
                    // At completion with the service not busy, the item is paused and resumed
                    // before the success notification is shown.
                    this.service.pauseDownload(this.item);
                    this.service.resumeDownload(this.item);
                    NotificationCompat.Builder builder = this.service.notificationBuilder;
                    if (builder != null) {
                        builder.setContentTitle(this.service.getString(R.string.download_success));
                        builder.setProgress(0, 0, false);
                        builder.setContentText(this.item.getFileName());
                        this.service.notificationManager.notify(this.item.getID(), this.service.notificationBuilder.build());
                        this.service.database.insert(this.item);
                    }
                } else if (this.service.lastNotifyTime > 1000L) {
                    // the posted updater receives the total first and the current progress second
                    (new Handler(Looper.getMainLooper())).post(new ProgressUpdater(this.service, this.total, this.current, this.item, 1));
                } else {
                    // Only refreshes the gap, as the a_2.d() value minus lastUpdateTime; a later
                    // mode-0 run compares it against 1000.
                    this.service.lastNotifyTime = androidx.media3.extractor.text.ttml.a_2.d() - this.service.lastUpdateTime;
                }
                return;
            }
            default: {
                NotificationCompat.Builder builder = this.service.notificationBuilder;
                // Narrowing casts: values above Integer.MAX_VALUE wrap around.
                // Mode 0 posts this with the total in current and the progress in total.
                builder.setProgress((int) this.current, (int) this.total, false);
                // Posts under the item's ID, the same ID that removeDownload cancels.
                this.service.notificationManager.notify(this.item.getID(), this.service.notificationBuilder.build());
                // Resetting both fields means the next mode-0 run measures its gap from this
                // redraw.
                this.service.lastUpdateTime = System.currentTimeMillis();
                this.service.lastNotifyTime = 0L;
                return;
            }
        }
    }
}
