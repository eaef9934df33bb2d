package us.britevel.giga.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.streams.io.StoredDirectoryHelper;
import com.elbedex.videodownloadfree21.streams.io.StoredFileHelper;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.ScanCompleteListener;
import com.elbedex.videodownloadfree21.utils.download.helper.LockManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import us.britevel.giga.get.DownloadMission;
import us.britevel.giga.get.MissionRecoveryInfo;
import us.britevel.giga.postprocessing.Postprocessing;

/**
 * Runs the downloads. An ACTION_RUN intent starts a mission from its extras; the Download tab
 * binds to it for the manager. It tells the user of finished downloads (one notification that
 * lists them) and of failed ones (a notification each), while notificationsEnabled, that is
 * while the Download tab is not showing.
 */
public class DownloadManagerService extends Service {
    private static final String CHANNEL_ID = "downloads";
    private static final int DOWNLOADS_NOTIFICATION_ID = 1001;

    public DownloadManager downloadManager;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder downloadDoneNotification;
    public final StringBuilder downloadDoneList = new StringBuilder();
    public int downloadDoneCount;
    public NotificationCompat.Builder downloadFailedNotification;
    public int failedNotificationId = DOWNLOADS_NOTIFICATION_ID + 1;
    public final SparseArray<DownloadMission> failedDownloads = new SparseArray<>();
    public final List<Handler.Callback> missionListeners = new ArrayList<>(1);
    public boolean notificationsEnabled = true;
    public Handler handler;
    public LockManager lockManager;
    private final DownloadManagerBinder binder = new DownloadManagerBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper(), this::handleMessage);
        notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        downloadManager = new DownloadManager(this, handler,
                loadMainStorage(prefs.getString(getString(R.string.download_path_video_key), null), "video"),
                loadMainStorage(prefs.getString(getString(R.string.download_path_audio_key), null), "audio"));
        lockManager = new LockManager(this);
    }

    private StoredDirectoryHelper loadMainStorage(String uri, String tag) {
        if (uri == null || uri.isEmpty()) return null;
        try {
            return new StoredDirectoryHelper(this, Uri.parse(uri), tag);
        } catch (Exception e) {
            FirebaseEventUtils.getInstance().logException(e);
            return null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && Intent.ACTION_RUN.equals(intent.getAction())) {
            startMission(intent);
        }
        return START_STICKY;
    }

    private void startMission(Intent intent) {
        String psName = intent.getStringExtra("DownloadManagerService.extra.postprocessingName");
        StoredFileHelper storage;
        try {
            storage = new StoredFileHelper(this, intent.getParcelableExtra("DownloadManagerService.extra.storageParentPath"),
                    intent.getParcelableExtra("DownloadManagerService.extra.storagePath"),
                    intent.getStringExtra("DownloadManagerService.extra.storageTag"));
        } catch (Exception e) {
            FirebaseEventUtils.getInstance().logException(e);
            return;
        }
        downloadManager.startMission(intent.getStringArrayExtra("DownloadManagerService.extra.urls"), storage,
                intent.getCharExtra("DownloadManagerService.extra.kind", '?'),
                intent.getIntExtra("DownloadManagerService.extra.threads", 1),
                intent.getStringExtra("DownloadManagerService.extra.source"),
                psName == null ? null : Postprocessing.getAlgorithm(psName, intent.getStringArrayExtra("DownloadManagerService.extra.postprocessingArgs")),
                intent.getLongExtra("DownloadManagerService.extra.nearLength", 0),
                new Gson().fromJson(intent.getStringExtra("DownloadManagerService.extra.recoveryInfo"), MissionRecoveryInfo[].class));
    }

    private boolean handleMessage(Message msg) {
        DownloadMission mission = (DownloadMission) msg.obj;
        switch (msg.what) {
            case DownloadMission.MESSAGE_FINISHED:
                downloadManager.setFinished(mission);
                notifyFinishedDownload(mission.storage.getName());
                if (mission.storage.file != null) {
                    MediaScannerConnection.scanFile(this, new String[]{mission.storage.file.getPath()}, null,
                            new ScanCompleteListener(mission, 2));
                }
                break;
            case DownloadMission.MESSAGE_ERROR:
                notifyFailedDownload(mission);
                break;
        }
        if (msg.what != DownloadMission.MESSAGE_ERROR) {
            int index = failedDownloads.indexOfValue(mission);
            if (index >= 0) failedDownloads.removeAt(index);
        }
        updateLocks();
        for (Handler.Callback listener : new ArrayList<>(missionListeners)) {
            listener.handleMessage(msg);
        }
        return true;
    }

    /** Keeps the CPU and Wi-Fi awake while a mission runs. */
    private void updateLocks() {
        boolean running = downloadManager.hasRunningMissions();
        LockManager lock = lockManager;
        if (running && lock.wakeLock == null) {
            lock.wakeLock = lock.powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, lock.lockTag);
            lock.wakeLock.acquire();
            lock.wifiLock = lock.wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, lock.lockTag);
            lock.wifiLock.acquire();
        } else if (!running && lock.wakeLock != null) {
            lock.wakeLock.release();
            lock.wifiLock.release();
            lock.wakeLock = null;
            lock.wifiLock = null;
        }
    }

    private void notifyFinishedDownload(String name) {
        if (!notificationsEnabled) return;
        if (downloadDoneNotification == null) {
            downloadDoneNotification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setAutoCancel(true)
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentTitle(getString(R.string.download_finished));
        }
        if (downloadDoneCount++ > 0) downloadDoneList.append('\n');
        downloadDoneList.append(name);
        downloadDoneNotification.setContentText(downloadDoneList)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(downloadDoneList))
                .setNumber(downloadDoneCount);
        notificationManager.notify(DOWNLOADS_NOTIFICATION_ID, downloadDoneNotification.build());
    }

    private void notifyFailedDownload(DownloadMission mission) {
        if (!notificationsEnabled || failedDownloads.indexOfValue(mission) >= 0) return;
        int id = failedNotificationId++;
        failedDownloads.put(id, mission);
        if (downloadFailedNotification == null) {
            downloadFailedNotification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setAutoCancel(true)
                    .setSmallIcon(android.R.drawable.stat_sys_warning)
                    .setContentTitle(getString(R.string.download_failed));
        }
        String name = mission.storage == null ? "" : mission.storage.getName();
        downloadFailedNotification.setContentText(name)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(name));
        notificationManager.notify(id, downloadFailedNotification.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downloadManager.pauseAllMissions(true);
        handler.removeCallbacksAndMessages(null);
        updateLocks();
        downloadManager.finishedMissionStore.close();
    }

    public class DownloadManagerBinder extends Binder {
        public final DownloadManagerService service = DownloadManagerService.this;

        public DownloadManager getDownloadManager() {
            return downloadManager;
        }
    }
}
