/*
 * Runs video-to-MP3 conversions through FFmpegKit for bound clients, one at a time.
 * enqueueConversion builds an output path in the MP3 directory, stores an argument array for the
 * new item, and appends the item to convertingItems. It starts work only when the queue was empty.
 * startNextConversion always converts the head of the list: it prefers the stored arguments, falls
 * back to parsing the quoted command string, runs the session asynchronously and records its id on
 * the item. onDestroy cancels the session of every queued item and deletes their output files.
 */
package com.elbedex.videodownloadfree21.service.videotomp3;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import androidx.media3.extractor.text.ttml.a_2;

import app.conversion.VideoToMp3Callbacks;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.elbedex.videodownloadfree21.base.STSharedPreferences;
import com.elbedex.videodownloadfree21.core.videotomp3.converting.ConvertingVideoItem;
import com.elbedex.videodownloadfree21.utils.FilenameUtils;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.google.gson.internal.d_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Service for handling Video to MP3 Conversion
 */
public class VideoToMp3Service extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        prefs = new STSharedPreferences(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand does no work; conversions arrive through the binder, and the system is
        // not asked to recreate the service after it is killed.
        return START_NOT_STICKY;
    }

    public class VideoToMp3Binder extends Binder {
        /**
         * Returns the outer instance so bound clients can call enqueueConversion and set listener
         * directly.
         */
        public VideoToMp3Service getService() {
            return VideoToMp3Service.this;
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Each queued item gets a cancel request, and any partly written MP3 is deleted so no
            // truncated output is left behind.
            for (ConvertingVideoItem value : convertingItems) {
                FFmpegKit.cancel(value.sessionId);
                File file = new File(value.outputPath);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            // The exception is caught so that super.onDestroy below still runs.
            a_2.D(e);
        }
        super.onDestroy();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public interface Listener {
        void onStart(ArrayList<ConvertingVideoItem> ls);

        void onFailure(ArrayList<ConvertingVideoItem> ls);

        void onCancel(ArrayList<ConvertingVideoItem> ls);

        void onSuccess(ArrayList<ConvertingVideoItem> ls);
    }

    public final VideoToMp3Binder binder = new VideoToMp3Binder();
    public STSharedPreferences prefs;
    public Listener listener = null;

    public final ArrayList<ConvertingVideoItem> convertingItems = new ArrayList<>();
    public static final int DEFAULT_VALUE = 0;
    /**
     * Keyed by object identity, so each item finds only its own arguments; an entry lives from
     * enqueue until its conversion starts.
     */
    private final Map<ConvertingVideoItem, String[]> conversionArguments = new IdentityHashMap<>();

    public void enqueueConversion(int id, String videoPath) {
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String baseName = FilenameUtils.getMp3Directory();
        String videoName = FilenameUtils.getBaseName(new File(videoPath));
        // The name is the video's base name, an underscore and a timestamp to the second, so
        // enqueuing the same video twice within one second gives both items the same output path.
        String mp3Path = baseName + File.separator + videoName + "_" + timestamp + ".mp3";

        File dir = new File(baseName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Quoting keeps paths with spaces as single arguments; this string is used only when no
        // argument array is stored for the item.
        String command = String.join(" ", new String[]{"-i", "\"" + videoPath + "\"",
                "\"" + mp3Path + "\""});
        ConvertingVideoItem convertingVideoItem = new ConvertingVideoItem(id,
                videoPath.hashCode() + System.currentTimeMillis(), videoPath, mp3Path, command);

        synchronized (conversionArguments) {
            // The raw paths need no quoting because each one is already a separate array element.
            conversionArguments.put(convertingVideoItem, new String[]{"-i", videoPath, mp3Path});
        }
        convertingItems.add(convertingVideoItem);
        // Only the first item starts a session; later items wait until startNextConversion runs
        // with them at the head of the list.
        if (convertingItems.size() != 1) {
            return;
        }
        startNextConversion();
    }

    public void startNextConversion() {
        FirebaseEventUtils.getInstance().logItemEvent(this, "USER_VIDEO_TO_MP3_START", new Bundle());
        // The list must not be empty. The head must be removed before the next call, or the same
        // item is converted again from its parsed command.
        ConvertingVideoItem currentConversion = convertingItems.get(0);
        String command = currentConversion.command;

        VideoToMp3Callbacks executeCallback = new VideoToMp3Callbacks(this);
        d_2 logCallback = new d_2(20);
        VideoToMp3Callbacks statisticsCallback = new VideoToMp3Callbacks(VideoToMp3Service.this);

        String[] arguments;
        synchronized (conversionArguments) {
            // Removing the entry means each argument array is used once.
            arguments = conversionArguments.remove(currentConversion);
        }
        if (arguments == null) {
            arguments = FFmpegKitConfig.parseArguments(command);
        }
        FFmpegSession newSession = new FFmpegSession(arguments, executeCallback, logCallback, statisticsCallback,
                FFmpegKitConfig.getLogRedirectionStrategy());

        FFmpegKitConfig.asyncFFmpegExecute(newSession);
        // The session id is stored after submission so onDestroy can cancel the running
        // conversion.
        currentConversion.sessionId = newSession.getSessionId();
    }
}
