/*
 * Relays FFmpegKit progress and completion events for a conversion queue held in the service's
 * convertingItems list, whose first item is treated as the conversion now running. Statistics
 * updates turn elapsed time into a percent on that item and hand the whole list to the listener.
 * On completion, success logs an event and asks the media scanner to index the output. A cancelled
 * or failed session drops the first item, notifies the listener and starts the next conversion if
 * any remain.
 */
package app.conversion;

import android.media.MediaScannerConnection;
import android.os.Bundle;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.elbedex.videodownloadfree21.core.videotomp3.converting.ConvertingVideoItem;
import com.elbedex.videodownloadfree21.service.videotomp3.VideoToMp3Service;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.ScanCompleteListener;

import java.io.File;
import java.util.ArrayList;

public final class VideoToMp3Callbacks implements FFmpegSessionCompleteCallback, StatisticsCallback {
    public final VideoToMp3Service service;
    
    public VideoToMp3Callbacks(VideoToMp3Service service) {
        this.service = service;
    }
    
    @Override
    public void apply(Statistics statistics) {
        // Needs at least one queued item. Elapsed time over the item's duration gives a fraction,
        // e.g. 30000 / 60000 = 0.5, which the next line turns into 50.
        double time = statistics.getTime() / service.convertingItems.get(0).duration;
        int percent = (int) (time * 100);
        // A value outside 0..100 is not clamped; the last stored progress is simply kept.
        if (percent >= 0 && percent <= 100) {
            service.convertingItems.get(0).progress = percent;
        }

        VideoToMp3Service.Listener listener = service.listener;
        if (listener != null) {
            // This is called on every statistics update with the full list, not only when a
            // conversion begins.
            listener.onStart(service.convertingItems);
        }
    }
    
    @Override
    public void apply(FFmpegSession session) {
        ArrayList<ConvertingVideoItem> convertingItems = service.convertingItems;
        int code = 255; // return code of a cancelled session
        ReturnCode returnCode = session.getReturnCode();
        // A null return code matches neither this test nor the cancel test, so it falls through to
        // the error branch.
        if (returnCode != null && returnCode.getValue() == 0) {
            // Convert success
            FirebaseEventUtils.getInstance().logItemEvent(service, "USER_VIDEO_TO_MP3_SUCCESS", new Bundle());

            // Scan new file created
            String fileName = convertingItems.get(0).outputPath;
            // Indexes the new file as audio so media queries can find it; the scan result goes to
            // ScanCompleteListener.
            MediaScannerConnection.scanFile(service, new String[]{fileName},
                    new String[]{"audio/*"},
                    new ScanCompleteListener(service, 1));
        } else if (returnCode != null && code == returnCode.getValue()) {
            if (!convertingItems.isEmpty()) {
                // Cancel
                File file = new File(convertingItems.get(0).outputPath);
                if (file.exists()) {
                    file.delete();
                }
                convertingItems.remove(0);
            }
            VideoToMp3Service.Listener listener = service.listener;
            if (listener != null) {
                listener.onFailure(convertingItems);
            }
            if (!convertingItems.isEmpty()) {
                // The next conversion starts only while items remain, so an empty queue ends
                // processing.
                service.startNextConversion();
            }
        } else {
            FirebaseEventUtils.getInstance().logItemEvent(service, "USER_VIDEO_TO_MP3_ERROR", new Bundle());
            if (!convertingItems.isEmpty()) {
                // Error
                convertingItems.remove(0);
            }
            VideoToMp3Service.Listener listener = service.listener;
            if (listener != null) {
                listener.onCancel(convertingItems);
            }
            if (!convertingItems.isEmpty()) {
                service.startNextConversion();
            }
        }
    }
}
