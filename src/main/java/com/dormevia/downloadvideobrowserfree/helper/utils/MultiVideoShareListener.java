/*
 * Gathers the content URIs reported by media-scanner callbacks and, once the number collected
 * equals the number of paths, starts a chooser that shares them all as video. One instance is
 * meant to be passed as the callback for every path in a scan, so all the callbacks add to the
 * same list.
 */
package com.dormevia.downloadvideobrowserfree.helper.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;

public final class MultiVideoShareListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * Shared accumulator that every callback adds to; its contents become the share intent's
     * stream list.
     */
    public final ArrayList<Uri> scannedUris;
    /**
     * Only the length of this array is read: it sets how many callbacks must arrive before
     * sharing.
     */
    public final String[] paths;
    public final Context context;

    public MultiVideoShareListener(ArrayList<Uri> scannedUris, String[] paths, Context context) {
        this.scannedUris = scannedUris;
        this.paths = paths;
        this.context = context;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        scannedUris.add(uri);
        // The equality check fires exactly once: for three paths, the share starts on the third
        // callback, and later callbacks skip it.
        if (scannedUris.size() == paths.length) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, scannedUris);
            shareIntent.setType("video/*");
            // A null title leaves the chooser with its default heading.
            Intent chooser = Intent.createChooser(shareIntent, null);
            context.startActivity(chooser);
        }
    }
}
