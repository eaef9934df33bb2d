/*
 * Starts a download for one selected Stream. It chooses the target file, checks the
 * DownloadManager for a mission already tied to that file, and then either tells the user, asks
 * whether to overwrite through OverwriteClickListener, or creates the file and sends the request
 * to DownloadManagerService. The download method records fileName, source and stream in fields,
 * and startDownload reads them back. startDownload therefore only works correctly after download
 * has run for the same request, either directly or from the overwrite dialog. Results reach the UI
 * through the DownloadCallbackForBottomSheet callback and AlertDialogs.
 */
package com.elbedex.videodownloadfree21.core.download;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.STSharedPreferences;
import com.elbedex.videodownloadfree21.streams.io.SharpStream;
import com.elbedex.videodownloadfree21.streams.io.StoredDirectoryHelper;
import com.elbedex.videodownloadfree21.streams.io.StoredFileHelper;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.google.gson.Gson;
import com.pridedex.source1.common.model.Stream;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

import us.britevel.giga.get.DownloadMission;
import us.britevel.giga.get.MissionRecoveryInfo;
import us.britevel.giga.service.DownloadManager;
import us.britevel.giga.service.DownloadManagerService;
import us.britevel.giga.service.MissionState;

public class DownloadSupport {
    public final Context context;
    public final DownloadManager downloadManager;
    public final DownloadSupport.DownloadCallbackForBottomSheet callback;
    public final StoredDirectoryHelper audioDirectory;
    public final StoredDirectoryHelper videoDirectory;
    /**
     * The sanitized title, set by download and reused in the start-download toast. It is not the
     * full file name on disk.
     */
    public String fileName;
    public String source;
    /**
     * Set by download and read by startDownload to pick the URLs, the post-processing and the
     * recovery info.
     */
    public Stream stream;

    public DownloadSupport(FragmentActivity activity, StoredDirectoryHelper mainStorageAudio, StoredDirectoryHelper mainStorageVideo, DownloadManager downloadManager, DownloadSupport.DownloadCallbackForBottomSheet callback) {
        this.context = activity;
        this.audioDirectory = mainStorageAudio;
        this.videoDirectory = mainStorageVideo;
        this.downloadManager = downloadManager;
        this.callback = callback;
    }

    /**
     * Lets the hosting UI show messages and close itself. startDownload and the pending states
     * always call dismissDialog once they finish.
     */
    public interface DownloadCallbackForBottomSheet {
        void showToast(String message);

        void dismissDialog();
    }

    public interface DownloadCallbackForDialogDownload extends DownloadCallbackForBottomSheet {
    }


    /**
     * Computes a unique-looking file name and looks for an existing file with that name. It then
     * derives a MissionState and acts on it. Pending and PendingRunning only produce a toast.
     * Finished, or a matching file with no mission, opens an overwrite dialog. In every other case
     * the file is created and the download starts at once.
     */
    public final void download(boolean isAudio, String source, String title, Stream stream) {
        // Characters that are unsafe in file names become underscores and question marks are
        // removed. For example "A/B: C?" becomes "A_B_ C".
        this.fileName = title.replace("#", "_").replace("/", "_")
                .replace(" / ", "_").replace(":", "_").replace("|", "_")
                .replace(" | ", "_").replace("?", "").replace("\"", "_")
                .replace("*", "_");
        this.source = source;
        this.stream = stream;
        String mimeType = stream.format;
        FirebaseEventUtils.getInstance().logItemEvent(context, "DownloadVideos", new Bundle());
        new STSharedPreferences(context);
        StoredDirectoryHelper storage;
        String downloadName;

        if (isAudio) {
            // Only the extension changes. stream.format stays "weba", so startDownload still
            // chooses the webm-to-ogg post-processing.
            if (mimeType.equals("weba")) mimeType = "oga";

            storage = audioDirectory;
            // Example: title "Clip", resolution 128 and format m4a at time T give "Clip
            // (128k)_T.m4a". A video at 720p in mp4 gives "Clip (720p)_T.mp4".
            downloadName = this.fileName + " (" +
                    stream.resolution +
                    "k)_" +
                    System.currentTimeMillis() +
                    "." + mimeType;
        } else {
            storage = videoDirectory;
            downloadName = this.fileName + " (" + stream.resolution + ")_" + System.currentTimeMillis() + "." + mimeType;
        }

        // Look for a file with the same name in the target directory
        Uri fileUri;
        // Without a document tree the directory is a plain file-system path. Otherwise the Storage
        // Access Framework is searched. A non-null fileUri means a file with this exact name
        // already exists.
        DocumentFile docTree = storage.docTree;
        if (docTree == null) {
            final Path path = storage.path.resolve(downloadName);
            if (Files.exists(path)) {
                fileUri = Uri.fromFile(path.toFile());
            } else {
                fileUri = null;
            }
        } else {
            DocumentFile existing = StoredDirectoryHelper.findFile(storage.context, docTree, downloadName);
            if (existing != null) {
                fileUri = existing.getUri();
            } else {
                fileUri = null;
            }
        }

        // A null fileUri builds a helper for a file that does not exist yet. Otherwise the helper
        // wraps the existing file. If construction throws, the helper stays null and the method
        // ends with no message and no dialog.
        StoredFileHelper storedFileHelper = null;
        try {
            if (fileUri == null) {
                storedFileHelper = new StoredFileHelper(storage.docTree == null ? Uri.fromFile(storage.path.toFile()) : storage.docTree.getUri(), downloadName, mimeType, storage.tag);
            } else {
                storedFileHelper = new StoredFileHelper(context, storage.docTree == null ? Uri.fromFile(storage.path.toFile()) : storage.docTree.getUri(), fileUri, storage.tag);
            }
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        if (storedFileHelper != null) {
            MissionState state;
            // The manager's lists are scanned while holding its lock, so the state reflects a
            // single view of them.
            synchronized (downloadManager) {
                DownloadMission pendingMission = null;
                for (DownloadMission mission : downloadManager.pendingMissions) {
                    if (mission.storage.isSameAs(storedFileHelper)) {
                        pendingMission = mission;
                        break;
                    }
                }
                // The order decides the state. A pending mission for the same storage wins:
                // finished gives Finished, running gives PendingRunning, otherwise Pending. Next
                // comes a finished-mission entry, which gives Finished. Only when neither exists
                // is the state None.
                if (pendingMission != null) {
                    if (pendingMission.isFinished()) {
                        state = MissionState.Finished;
                    } else {
                        state = pendingMission.running ? MissionState.PendingRunning : MissionState.Pending;
                    }
                } else if (downloadManager.getFinishedMissionIndex(storedFileHelper) >= 0) {
                    state = MissionState.Finished;
                } else {
                    state = MissionState.None;
                }
            }

            final int positiveButtonText;
            final int msgText;
            switch (state) {
                case Pending:
                    callback.showToast(
                            String.format(
                                    context.getString(R.string.txt_video_pending_download),
                                    isAudio ? "Music" : "Video"));
                    callback.dismissDialog();
                    return;
                case PendingRunning:
                    callback.showToast(
                            String.format(
                                    context.getString(R.string.txt_video_being_downloaded),
                                    isAudio ? "Music" : "Video"));
                    callback.dismissDialog();
                    return;
                case Finished:
                    positiveButtonText = R.string.overwrite;
                    msgText = R.string.overwrite_finished_warning;
                    break;
                case None:
                    // State None with no existing file is the only case that creates the file and
                    // starts without asking the user.
                    if (fileUri == null) {
                        // The target file doesn't exist yet, make sure the directory does
                        final Path targetPath = storage.path;
                        final DocumentFile rootDownload = storage.docTree;
                        boolean hasStorage = true;
                        // For a plain path, a failure to create the directories is ignored, and
                        // hasStorage is decided only by whether the directory exists afterwards.
                        if (rootDownload == null) {
                            try {
                                Files.createDirectories(targetPath);
                            } catch (IOException e) {
                                Objects.toString(targetPath);
                            }

                            hasStorage = Files.exists(targetPath);
                        } else if (!rootDownload.exists()) {
                            hasStorage = false;
                            try {
                                String last = rootDownload.getName();
                                DocumentFile current = rootDownload;

                                while (true) {
                                    DocumentFile traverse = current.getParentFile();
                                    if (traverse == null || last == null) {
                                        break;
                                    }
                                    if (traverse.exists()) {
                                        hasStorage = true;
                                        break;
                                    }

                                    traverse.createDirectory(last);
                                    last = traverse.getName();
                                    current = traverse;
                                }
                            } catch (Exception e) {
                            }
                        }
                        if (!hasStorage) {
                            showErrorDialog(R.string.error_path_creation);
                            return;
                        }
                        // Both a null result and an unwritable file lead to the file-creation
                        // error instead of a download.
                        StoredFileHelper file = storage.createFile(downloadName, mimeType, false);

                        if (file != null && file.canWrite()) {
                            startDownload(isAudio, file);
                        } else {
                            showErrorDialog(R.string.error_file_creation);
                        }
                        return;
                    }
                    // A file with the same name exists but no mission is tied to it
                    positiveButtonText = R.string.overwrite;
                    msgText = R.string.overwrite_unrelated_warning;
                    break;
                default:
                    return;
            }

            // Reached only for Finished, or for None when a same-named file exists. The positive
            // button hands all the resolved values to OverwriteClickListener, which repeats the
            // choice once the user confirms.
            final AlertDialog.Builder askDialog = new AlertDialog.Builder(context, R.style.DialogAskDownload);
            askDialog.setTitle(R.string.download_dialog_title);
            askDialog.setMessage(msgText);
            askDialog.setNegativeButton(android.R.string.cancel, null);
            askDialog.setPositiveButton(positiveButtonText, new OverwriteClickListener(this, state, storedFileHelper, fileUri, storage, downloadName, mimeType, isAudio));
            Dialog dialog = askDialog.create();
            // The window type is switched to an application overlay only if the dialog has a
            // window, SYSTEM_ALERT_WINDOW is not granted through checkSelfPermission, and Settings
            // still reports that overlays can be drawn.
            if (dialog.getWindow() != null && ContextCompat.checkSelfPermission(context, Manifest.permission.SYSTEM_ALERT_WINDOW) != PackageManager.PERMISSION_GRANTED) {
                if (Settings.canDrawOverlays(context)) {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
            dialog.show();
        }
    }

    /**
     * Truncates any existing content, builds the service request from the stream fields set by
     * download, and starts DownloadManagerService. On an IOException while validating or
     * truncating, it shows overwrite_failed and returns without starting anything.
     */
    public final void startDownload(boolean isAudio, StoredFileHelper file) {
        try {
            // A file of length 0 is used as it is. A non-empty file must pass assertValid and is
            // then cut to length 0 so the new data does not mix with old bytes.
            if (file.length() > 0) {
                file.assertValid();

                // empty the existing file before writing into it
                try (SharpStream stream = file.getStream()) {
                    stream.setLength(0);
                }
            }
        } catch (IOException err) {
            FirebaseEventUtils.getInstance().logException(err);
            file.getUri().toString();
            showErrorDialog(R.string.overwrite_failed);
            return;
        }
        final Stream subStream;
        String psName = null;
        long psArgsE = 0;
        int kind;

        // Post-processing depends on stream.format. Audio m4a becomes "mp4D-m4a" and weba becomes
        // "webm-ogg-d". Any other audio format gets no post-processing.
        if (isAudio) {
            if (this.stream.format.equals("m4a")) {
                psName = "mp4D-m4a";
            } else if (this.stream.format.equals("weba")) {
                psName = "webm-ogg-d";
            }
            subStream = null;

            // Kind is held as an int and cast back to char when the extra is written, so the
            // service receives 'a' or 'v'.
            kind = 'a';
        } else {
            subStream = this.stream.secondary;
            // Only a video with a secondary stream gets post-processing: "mp4D-mp4" for mp4 and
            // "webm" for any other format. nearLength is the primary stream's size, so it stays 0
            // when there is no secondary stream.
            if (subStream != null) {
                if (this.stream.format.equals("mp4")) {
                    psName = "mp4D-mp4";
                } else {
                    psName = "webm";
                }
                psArgsE = this.stream.sizeInBytes;
            }
            kind = 'v';
        }

        final String[] urls;
        MissionRecoveryInfo[] recoveryInfo;
        // URLs and recovery entries line up by index. With a secondary stream, index 0 is the
        // primary, flagged true, and index 1 is the secondary, flagged false. A single stream is
        // flagged true only for video.
        if (subStream == null) {
            urls = new String[]{this.stream.url};
            recoveryInfo = new MissionRecoveryInfo[]{new MissionRecoveryInfo(this.stream, kind == 'v')};
        } else {
            urls = new String[]{this.stream.url, subStream.url};
            recoveryInfo = new MissionRecoveryInfo[]{new MissionRecoveryInfo(this.stream, true), new MissionRecoveryInfo(subStream, false)};
        }

        final String source = this.source;
        final String postprocessingName = psName;
        final String[] postprocessingArgs = null;
        final long nearLength = psArgsE;
        final int threads = 3;
        // The recovery array is sent to the service as a Gson JSON string, not as Parcelable
        // objects.
        final String json = new Gson().toJson(recoveryInfo);

        Intent intent = new Intent(context, DownloadManagerService.class);
        intent.setAction(Intent.ACTION_RUN);
        intent.putExtra("DownloadManagerService.extra.urls", urls);
        intent.putExtra("DownloadManagerService.extra.kind", (char) kind);
        intent.putExtra("DownloadManagerService.extra.threads", threads);
        intent.putExtra("DownloadManagerService.extra.source", source);
        intent.putExtra("DownloadManagerService.extra.postprocessingName", postprocessingName);
        intent.putExtra("DownloadManagerService.extra.postprocessingArgs", postprocessingArgs);
        intent.putExtra("DownloadManagerService.extra.nearLength", nearLength);
        intent.putExtra("DownloadManagerService.extra.recoveryInfo", json);
        intent.putExtra("DownloadManagerService.extra.storageParentPath", file.getParentUri());
        intent.putExtra("DownloadManagerService.extra.storagePath", file.getUri());
        intent.putExtra("DownloadManagerService.extra.storageTag", file.getTag());
        // If startService throws, the exception is only passed on. The start toast and
        // dismissDialog below still run.
        try {
            context.startService(intent);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        Toast.makeText(context,
                String.format(context.getString(R.string.txt_start_download_message), fileName),
                Toast.LENGTH_SHORT).show();
        callback.dismissDialog();
    }

    /**
     * The dialog has a single negative button with no listener, so pressing it just closes the
     * dialog.
     */
    public final void showErrorDialog(@StringRes int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogAskDownload);
        builder.setTitle(R.string.general_error);
        builder.setMessage(message);

        builder.setNegativeButton(context.getString(R.string.finish), null);

        builder.create().show();
    }
}
