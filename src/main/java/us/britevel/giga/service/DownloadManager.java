package us.britevel.giga.service;

import android.content.Context;
import android.os.Handler;

import com.elbedex.videodownloadfree21.streams.io.StoredDirectoryHelper;
import com.elbedex.videodownloadfree21.streams.io.StoredFileHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

import us.britevel.giga.get.DownloadMission;
import us.britevel.giga.get.DownloadMissionKt;
import us.britevel.giga.get.FinishedMission;
import us.britevel.giga.get.Mission;
import us.britevel.giga.get.MissionRecoveryInfo;
import us.britevel.giga.get.sqlite.FinishedMissionStore;
import us.britevel.giga.postprocessing.Postprocessing;

/**
 * Holds the pending missions (each kept in a file of the pending folder, so they come back paused
 * after a restart) and the finished ones (in finishedMissionStore). Callers lock on the manager
 * while they read the lists.
 */
public class DownloadManager {
    public final ArrayList<DownloadMission> pendingMissions = new ArrayList<>();
    public final ArrayList<FinishedMission> finishedMissions;
    public final FinishedMissionStore finishedMissionStore;
    public final File pendingDir;
    public final Handler handler;
    public StoredDirectoryHelper mainStorageVideo;
    public StoredDirectoryHelper mainStorageAudio;
    /** Set by the screens before they take a MissionIterator. */
    public boolean iteratorRequested;

    public DownloadManager(Context context, Handler handler, StoredDirectoryHelper storageVideo, StoredDirectoryHelper storageAudio) {
        this.handler = handler;
        this.mainStorageVideo = storageVideo;
        this.mainStorageAudio = storageAudio;
        finishedMissionStore = new FinishedMissionStore(context);
        finishedMissions = finishedMissionStore.loadFinishedMissions(context);
        pendingDir = new File(context.getFilesDir(), "pending_downloads");
        pendingDir.mkdirs();
        loadPendingMissions(context);
    }

    private void loadPendingMissions(Context context) {
        File[] files = pendingDir.listFiles();
        if (files == null) return;
        for (File file : files) {
            DownloadMission mission;
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                mission = (DownloadMission) in.readObject();
            } catch (Exception e) {
                file.delete();
                continue;
            }
            mission.metadata = file;
            mission.handler = handler;
            if (mission.storage != null) mission.storage.context = context;
            pendingMissions.add(mission);
        }
        pendingMissions.sort((a, b) -> Long.compare(a.timestamp, b.timestamp));
    }

    /**
     * Adds a mission for the file and starts it. A finished mission of the same file is dropped.
     */
    public synchronized DownloadMission startMission(String[] urls, StoredFileHelper storage, char kind, int threads, String source,
                                                     Postprocessing psAlgorithm, long nearLength, MissionRecoveryInfo[] recoveryInfo) {
        int index = getFinishedMissionIndex(storage);
        if (index >= 0) finishedMissionStore.deleteMission(finishedMissions.remove(index));

        DownloadMission mission = new DownloadMission(urls, storage, kind, psAlgorithm);
        mission.timestamp = System.currentTimeMillis();
        mission.threadCount = threads;
        mission.source = source;
        mission.nearLength = nearLength;
        mission.recoveryInfo = recoveryInfo;
        mission.handler = handler;
        mission.metadata = new File(pendingDir, String.valueOf(mission.timestamp));
        while (mission.metadata.exists()) {
            mission.timestamp++;
            mission.metadata = new File(pendingDir, String.valueOf(mission.timestamp));
        }
        mission.writeThisToFile();
        pendingMissions.add(mission);
        DownloadMissionKt.start(mission);
        return mission;
    }

    /** Moves a mission that has ended into the finished list. */
    public synchronized void setFinished(DownloadMission mission) {
        pendingMissions.remove(mission);
        FinishedMission finished = new FinishedMission(mission);
        finishedMissions.add(0, finished);
        finishedMissionStore.addFinishedMission(finished);
    }

    public synchronized int getFinishedMissionIndex(StoredFileHelper storage) {
        for (int i = 0; i < finishedMissions.size(); i++) {
            StoredFileHelper other = finishedMissions.get(i).storage;
            if (other != null && other.isSameAs(storage)) return i;
        }
        return -1;
    }

    /**
     * Pauses every running mission; with force it waits for each one to stop, as when the service
     * ends.
     */
    public synchronized void pauseAllMissions(boolean force) {
        for (DownloadMission mission : pendingMissions) {
            if (!mission.running || mission.isFinished()) continue;
            if (force) {
                mission.pauseDownload();
            } else {
                DownloadMissionKt.pause(mission);
            }
        }
    }

    /**
     * Drops the mission from its list and store; with delStorage its file is deleted too.
     */
    public synchronized void deleteMission(Mission mission, boolean delStorage) {
        if (mission instanceof DownloadMission) {
            pendingMissions.remove(mission);
        } else {
            finishedMissions.remove(mission);
            finishedMissionStore.deleteMission(mission);
        }
        if (!delStorage) mission.storage = null;
        mission.delete();
    }

    public synchronized boolean hasRunningMissions() {
        for (DownloadMission mission : pendingMissions) {
            if (mission.running) return true;
        }
        return false;
    }

    /** One row of a MissionIterator. */
    public static class MissionItem {
        public final Mission mission;

        MissionItem(Mission mission) {
            this.mission = mission;
        }
    }

    /** A snapshot of the missions: the pending ones, then the finished ones (newest first). */
    public class MissionIterator {
        public final ArrayList<MissionItem> items = new ArrayList<>();

        public MissionIterator() {
            synchronized (DownloadManager.this) {
                for (Mission mission : pendingMissions) items.add(new MissionItem(mission));
                for (Mission mission : finishedMissions) items.add(new MissionItem(mission));
            }
        }

        public MissionItem getItem(int position) {
            return items.get(position);
        }
    }
}
