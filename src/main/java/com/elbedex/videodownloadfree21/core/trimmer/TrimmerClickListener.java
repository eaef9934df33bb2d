/*
 * Click handler shared by the trimmer screen's buttons, with mode choosing the action. Modes 0 and
 * 1 close the screen, and 0 also returns whether a trim succeeded. Mode 2 builds an FFmpeg command
 * that copies the streams between leftMs and rightMs into a new file under Downloads. It runs that
 * command asynchronously and leaves completion to TrimSessionCallback. Mode 3 seeks to the
 * selection start, mode 4 toggles playback, and mode 5 or any other mode opens a
 * DurationBottomSheet for the start or end bound.
 */
package com.elbedex.videodownloadfree21.core.trimmer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.media3.common.BasePlayer;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.utils.FFmpegUtil;
import com.elbedex.videodownloadfree21.utils.FilenameUtils;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TrimmerClickListener implements View.OnClickListener {
    public final int mode;
    public final TrimmerActivity activity;

    public TrimmerClickListener(TrimmerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                Intent intent = new Intent();
                intent.putExtra("HAS_CUT_VIDEO", this.activity.hasCutVideo);
                // -1 is Activity.RESULT_OK; hasCutVideo is set by TrimSessionCallback after a
                // successful trim.
                this.activity.setResult(-1, intent);
                this.activity.finish();
                return;
            }
            case 1:
                this.activity.finish();
                return;
            case 2: {
                TrimmerActivity activity = this.activity;
                FirebaseEventUtils utils = FirebaseEventUtils.getInstance();
                Bundle bundle = new Bundle();
                utils.logItemEvent(activity, "USER_CUT_VIDEO_START", bundle);
                // The second-resolution timestamp keeps apart the output names of trims made in
                // different seconds.
                String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                StringBuilder builder = new StringBuilder()
                        .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
                String separator = File.separator;
                String outputDir = androidx.datastore.preferences.protobuf.a_2.p(builder, separator, "DownloadVideos",
                        separator, "TrimmedVideo");
                File videoFile = activity.videoFile;
                // The name must contain a dot, and the kept extension includes it, so clip.mp4
                // yields .mp4 for both the output name and the scan MIME type.
                String extension = videoFile.getName().substring(videoFile.getName().lastIndexOf("."));
                String outputPath = outputDir + separator + "TRIM_" + FilenameUtils.getBaseName(activity.videoFile)
                        + "_" + timestamp + extension;
                // mkdirs also creates missing parents, so FFmpeg can write the output file.
                File dir = new File(outputDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // -ss before -i seeks the input, -t limits the length to end - start, and -c copy
                // copies streams without re-encoding; e.g. leftMs 5000 and rightMs 12000 give a
                // 7000 ms clip starting at 5000 ms.
                String[] args = new String[13];
                args[0] = "-ss";
                String path = activity.videoFile.getPath();
                int start = (int) activity.leftMs;
                int end = (int) activity.rightMs;
                args[1] = FFmpegUtil.formatTime(start);
                args[2] = "-i";
                args[3] = android.support.v4.media.a_2.n("\"", path, "\"");
                args[4] = "-t";
                args[5] = FFmpegUtil.formatTime(end - start);
                args[6] = "-async";
                args[7] = "1";
                args[8] = "-strict";
                args[9] = "-2";
                args[10] = "-c";
                args[11] = "copy";
                args[12] = android.support.v4.media.a_2.n("\"", outputPath, "\"");
                String command = String.join(" ", args);
                // The dialog stays up until TrimSessionCallback hides it on success or failure.
                activity.setLoadingDialog(activity.getString(R.string.trim_in_progress), true);
                TrimSessionCallback callback = new TrimSessionCallback(activity, outputPath, extension);
                androidx.media3.extractor.ts.a_2 logCallback = new androidx.media3.extractor.ts.a_2(15);
                androidx.media3.extractor.ts.a_2 statisticsCallback = new androidx.media3.extractor.ts.a_2(activity);
                // parseArguments splits on spaces but keeps quoted text, such as the paths, as one
                // argument.
                String[] arguments = FFmpegKitConfig.parseArguments(command);
                FFmpegSession session = new FFmpegSession(arguments, callback, logCallback, statisticsCallback,
                        FFmpegKitConfig.getLogRedirectionStrategy());
                // The session runs on FFmpegKit's executor.
                FFmpegKitConfig.asyncFFmpegExecute(session);
                return;
            }
            case 3:
                ((BasePlayer) this.activity.player).seekTo(this.activity.leftMs);
                return;
            case 4:
                this.activity.togglePlayback();
                return;
            case 5: {
                TrimmerActivity activity = this.activity;
                int duration = (int) activity.player.getDuration();
                // Passes 0, rightMs - 100 and leftMs, keeping a 100 ms gap below the end; with the
                // end at 8000 ms the upper value is 7900. TrimRangeListener gets flag 1 here and 0
                // below.
                new DurationBottomSheet(activity, 0, (int) activity.rightMs - 100, (int) activity.leftMs,
                        new TrimRangeListener(activity, duration, 1)).show();
                return;
            }
            default: {
                TrimmerActivity activity = this.activity;
                int duration = (int) activity.player.getDuration();
                // Mirrors mode 5 for the end bound, with leftMs + 100 as the lower value and the
                // full duration as the upper value.
                new DurationBottomSheet(activity, (int) activity.leftMs + 100, duration, (int) activity.rightMs,
                        new TrimRangeListener(activity, duration, 0)).show();
            }
        }
    }
}
