/*
 * Carries out the user's choice in the overwrite dialog that DownloadSupport opens. It holds the
 * state and file details that were resolved when the dialog was built. For Finished and Pending,
 * it removes the matching mission and then reuses the same target name. For PendingRunning, it
 * picks a free "name(n).ext" variant instead. The last step is DownloadSupport.startDownload, or
 * the file-creation error dialog when no writable file can be obtained.
 */
package com.elbedex.videodownloadfree21.core.download;

import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.streams.io.NamePrefixFilter;
import com.elbedex.videodownloadfree21.streams.io.PathNameMapper;
import com.elbedex.videodownloadfree21.streams.io.StoredDirectoryHelper;
import com.elbedex.videodownloadfree21.streams.io.StoredFileHelper;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import us.britevel.giga.get.DownloadMission;
import us.britevel.giga.get.FinishedMission;
import us.britevel.giga.get.Mission;
import us.britevel.giga.service.DownloadManager;
import us.britevel.giga.service.MissionState;

public final class OverwriteClickListener implements DialogInterface.OnClickListener {
    /**
     * The state and file fields are captured when the dialog is built. Nothing refreshes them, so
     * changes made to the manager while the dialog is open are not seen here.
     */
    public final DownloadSupport support;
    public final String fileName;
    public final String mimeType;
    public final boolean isAudio;
    public final MissionState state;
    public final StoredFileHelper file;
    public final Uri uri;
    public final StoredDirectoryHelper directory;

    public OverwriteClickListener(DownloadSupport downloadSupport, MissionState missionState, StoredFileHelper file, Uri fileUri, StoredDirectoryHelper storage, String downloadName, String mimeType, boolean isAudio) {
        support = downloadSupport;
        state = missionState;
        this.file = file;
        uri = fileUri;
        directory = storage;
        fileName = downloadName;
        this.mimeType = mimeType;
        this.isAudio = isAudio;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DownloadManager manager;
        StoredFileHelper storedFileHelper;
        Path dir;
        DocumentFile documentRoot;
        DownloadSupport p = support;
        MissionState state = this.state;
        StoredFileHelper file = this.file;
        Uri uri = this.uri;
        StoredDirectoryHelper directory = this.directory;
        String fileName = this.fileName;
        String mimeType = this.mimeType;
        boolean isAudio = this.isAudio;
        // The dialog is closed before any work, so error dialogs shown below do not stack on top
        // of it.
        dialogInterface.dismiss();
        switch (state) {
            // Finished and Pending share one path: drop the mission tied to this file, then leave
            // the switch to recreate or reopen the file under the same name.
            case Finished:
            case Pending:
                // drop the mission tied to this file before overwriting it
                manager = p.downloadManager;
                synchronized (manager) {

                    Mission local = null;
                    // Java monitors are reentrant, so locking the same manager again here does not
                    // block.
                    synchronized (manager) {
                        for (DownloadMission mission : manager.pendingMissions) {
                            if (mission.storage.isSameAs(file)) {
                                local = mission;
                                break;
                            }
                        }
                        if (local == null) {
                            final int index = manager.getFinishedMissionIndex(file);
                            if (index >= 0) {
                                local = (Mission) manager.finishedMissions.get(index);
                            }
                        }
                    }


                    // A pending mission is only removed from the in-memory list. A finished
                    // mission is also deleted from finishedMissionStore. In both cases storage is
                    // cleared before delete is called.
                    if (local != null) {
                        if (local instanceof DownloadMission) {
                            manager.pendingMissions.remove(local);
                        } else if (local instanceof FinishedMission) {
                            manager.finishedMissions.remove(local);
                            manager.finishedMissionStore.deleteMission(local);
                        }
                        local.storage = null;
                        local.delete();
                    }
                }
                break;
            // PendingRunning keeps the running mission and writes to a new name instead. The name
            // is split at the last dot, for example "Clip.mp4" into "Clip" and ".mp4". A name with
            // no dot, or ending in a dot, gets an empty extension.
            case PendingRunning: {
                // pick a name that no file in the directory uses yet
                dir = directory.path;
                documentRoot = directory.docTree;
                ArrayList arrayList = new ArrayList();
                int dotPos = fileName.lastIndexOf('.');
                final String[] parts;
                if (dotPos < 0 || dotPos == fileName.length() - 1) {
                    parts = new String[]{fileName, ""};
                } else {
                    parts = new String[]{fileName.substring(0, dotPos), fileName.substring(dotPos)};
                }
                final String name = parts[0].toLowerCase();
                String[] projection;
                Uri urii;
                String displayName;
                if (documentRoot == null) {
                    // For a plain path, the directory entries go through PathNameMapper and
                    // NamePrefixFilter. A listing failure leaves the candidate list empty.
                    try (Stream<Path> files = Files.list(dir)) {
                        arrayList.addAll((Collection) files.map(new PathNameMapper(0)).filter(new NamePrefixFilter(name, 0)).collect(Collectors.toList()));
                    } catch (IOException e) {
                        Objects.toString(dir);
                    }
                } else {

                    urii = DocumentsContract.buildChildDocumentsUriUsingTree(documentRoot.getUri(), DocumentsContract.getDocumentId(documentRoot.getUri()));
                    projection = new String[]{DocumentsContract.Document.COLUMN_DISPLAY_NAME};
                    // For a document tree, the child display names are queried, lowercased, and
                    // kept only if they start with the lowercase base name.
                    try (Cursor cursor = directory.context.getContentResolver().query(urii, projection, "(LOWER(" + DocumentsContract.Document.COLUMN_DISPLAY_NAME + ") LIKE ?%", new String[]{name}, null)) {

                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                displayName = cursor.getString(0);
                                if (displayName != null && !displayName.isEmpty()) {
                                    displayName = displayName.toLowerCase();
                                    if (displayName.startsWith(name)) {
                                        arrayList.add(displayName);
                                    }
                                }
                            }
                        }
                    }
                }
                if (!arrayList.isEmpty()) {
                    String j = fileName.toLowerCase();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        if (it.next().equals(j)) {
                            j = null;
                            break;
                        }
                    }
                    // If no candidate equals the full lowercased file name, the original name is
                    // free and is used unchanged.
                    if (j != null) {
                        storedFileHelper = directory.createFile(fileName, mimeType, true);
                    } else {
                        Collections.sort(arrayList, new androidx.core.provider.a_2(13));
                        int i0 = 1;
                        while (i0 < 1000) {
                            // The list is sorted so that binarySearch works, and the first n from
                            // 1 to 999 not found is taken. Example: "clip.mp4" and "clip(1).mp4"
                            // are present, so n is 2 and "Clip(2).mp4" is created. The search uses
                            // the lowercase base but the new file keeps the original case.
                            if (Collections.binarySearch(arrayList, name + "(" + i0 + ")" + parts[1]) < 0) {
                                break;
                            }
                            i0++;
                        }
                        if (i0 < 1000) {
                            storedFileHelper = directory.createFile(parts[0] + "(" + i0 + ")" + parts[1], mimeType, true);
                        } else {
                            // When every suffix from 1 to 999 is taken, the current time in
                            // milliseconds plus the extension becomes the file name.
                            storedFileHelper = directory.createFile(String.valueOf(System.currentTimeMillis()).concat(parts[1]), mimeType, false);
                        }
                    }
                } else {
                    storedFileHelper = directory.createFile(fileName, mimeType, true);
                }
                if (storedFileHelper == null) {
                    p.showErrorDialog(R.string.error_file_creation);
                    return;
                } else {
                    p.startDownload(isAudio, storedFileHelper);
                    return;
                }
            }
            case None:
                break;
            default:
                return;
        }
        // Without an existing file URI, a new file is created. Otherwise the existing file is
        // wrapped, and startDownload truncates it before writing. An IOException while wrapping
        // logs the error and leads to the file-creation error.
        if (uri == null) {
            storedFileHelper = directory.createFile(fileName, mimeType, false);
        } else {
            try {
                storedFileHelper = new StoredFileHelper(p.context, directory.docTree == null ? Uri.fromFile(directory.path.toFile()) : directory.docTree.getUri(), uri, directory.tag);
            } catch (IOException e) {
                FirebaseEventUtils.getInstance().logException(e);
                uri.toString();
                storedFileHelper = null;
            }
        }
        if (storedFileHelper == null || !storedFileHelper.canWrite()) {
            p.showErrorDialog(R.string.error_file_creation);
        } else {
            p.startDownload(isAudio, storedFileHelper);
        }
    }
}
