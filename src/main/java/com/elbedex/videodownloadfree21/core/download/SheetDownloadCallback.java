/*
 * Lets DownloadSupport close the download sheet and show short toasts, reaching the fragment and
 * its activity through the service connection that created it.
 */
package com.elbedex.videodownloadfree21.core.download;

import android.widget.Toast;


// Implement of DownloadCallbackForBottomSheet
class SheetDownloadCallback implements DownloadSupport.DownloadCallbackForBottomSheet {
    public final SheetServiceConnection connection;

    public SheetDownloadCallback(SheetServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void dismissDialog() {
        try {
            connection.fragment.dismiss();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    /**
     * Uses the fragment's activity as the toast context, so it relies on activity having been set
     * in onCreate.
     */
    @Override
    public void showToast(String message) {
        Toast.makeText(connection.fragment.activity,message,Toast.LENGTH_SHORT).show();
    }

}
