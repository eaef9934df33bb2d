/*
 * Queues one file download with the platform DownloadManager from three string extras of the
 * incoming intent: a source link, a destination folder and a song name. The song name is both the
 * notification title and the file's base name, with ".mp3" appended. Any exception thrown while
 * the request is built or enqueued is handed to a_2.D and does not propagate.
 */
package com.elbedex.videodownloadfree21.service.music;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.File;

public class DownloadFreeSourceService extends IntentService {

    /**
     * IntentService uses the string given here to name its worker thread.
     */
    public DownloadFreeSourceService() {
        super("DownloadFreeSourceService");
    }

    @Override
    public final void onHandleIntent(@Nullable Intent intent) {

        String link = intent.getStringExtra("com.music.ms_downloader_v3.download");
        String musicSavePath = intent.getStringExtra("com.music.ms_downloader_v3.destination");
        String musicName = intent.getStringExtra("com.music.ms_downloader_v3.songname");
        try {
            Uri uri = Uri.parse(link);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setTitle("Downloading: " + musicName);
            request.setVisibleInDownloadsUi(true);
            // With a destination of /storage/Music and a name of Song, the target becomes
            // /storage/Music/Song.mp3.
            File file = new File(musicSavePath + "/" + musicName + ".mp3");
            request.setDestinationUri(Uri.fromFile(file));
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);
        }catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }
}
