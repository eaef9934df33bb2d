package com.elbedex.videodownloadfree21.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.elbedex.videodownloadfree21.core.myfile.download.DownloadMissonEvent;
import com.elbedex.videodownloadfree21.service.videotomp3.VideoToMp3Service;

import org.greenrobot.eventbus.EventBus;

import us.britevel.giga.get.DownloadMission;

/**
 * Reacts to a finished media scan in one of three ways picked by type: with 0 it opens a share
 * chooser for the scanned file from a Context, with 1 it advances a VideoToMp3Service's conversion
 * list, and with any other value it posts a DownloadMissonEvent for a DownloadMission on the
 * default EventBus. The target's runtime class must match the type, since each branch casts it.
 */
public final class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {

    public final int type;

    public final Object target;

    public ScanCompleteListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (this.type) {
            case 0:
                // The scanned uri goes in as the stream extra, and the chooser is created with no
                // title.
                Context context = (Context) this.target;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.SUBJECT", "Share to");
                intent.putExtra("android.intent.extra.TITLE", "Share to");
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.addFlags(524288);
                context.startActivity(Intent.createChooser(intent, null));
                return;
            case 1:
                VideoToMp3Service videoToMp3Service = (VideoToMp3Service) this.target;
                new Handler(Looper.getMainLooper()).post(new com.unity3d.services.ads.operation.show.b_2(videoToMp3Service, 9));
                // Drops the list's first entry; the emptiness check keeps remove(0) from throwing
                // on an empty list.
                if (!videoToMp3Service.convertingItems.isEmpty()) {
                    videoToMp3Service.convertingItems.remove(0);
                }
                if (videoToMp3Service.listener != null) {
                    videoToMp3Service.listener.onSuccess(videoToMp3Service.convertingItems);
                }
                // Starting the next conversion here chains the work, so each scan completion
                // advances the list until it is empty.
                if (!videoToMp3Service.convertingItems.isEmpty()) {
                    videoToMp3Service.startNextConversion();
                    return;
                }
                return;
            default:
                DownloadMission downloadMission = (DownloadMission) this.target;
                EventBus bus = EventBus.getDefault();
                DownloadMissonEvent downloadMissonEvent = new DownloadMissonEvent();
                downloadMissonEvent.mission = downloadMission;
                bus.post(downloadMissonEvent);
                return;
        }
    }
}
