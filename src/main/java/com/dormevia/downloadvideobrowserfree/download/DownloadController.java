package com.dormevia.downloadvideobrowserfree.download;

/**
 * Told when a download leaves the list: removed (paused, failed or cancelled) or finished.
 */
public interface DownloadController {
    void onDownloadRemoved(DownloadItem item);

    void onDownloadSuccessAsVideo(DownloadItem item);
}
