/*
 * Static front door to the download service. Each public helper acts on the cached DownloadService
 * at once, or, when none is bound, starts and binds the service with a one-shot ServiceConnection
 * that performs the same action once connected. ServiceBinder is the connection actually
 * registered with Android: it caches the service in the shared static field before forwarding to
 * the wrapped callback, and clears it on disconnect. removeDownload acts only while the service is
 * bound.
 */
package com.dormevia.downloadvideobrowserfree.download.service;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.liulishuo.okdownload.DownloadTask;
import com.dormevia.downloadvideobrowserfree.download.DownloadItem;
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseExceptionUtils;
import com.dormevia.downloadvideobrowserfree.model.entity.VideoItem;
import com.dormevia.downloadvideobrowserfree.view.inprogress.ShowVideoController;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class DownloadUtil {
    /**
     * Shared by all helpers and the connection classes; null until ServiceBinder connects and
     * again after a disconnect, which is why every helper checks it first.
     */
    public static DownloadService service = null;
    /**
     * Maps each ContextWrapper used for a successful bind to the ServiceBinder registered with it.
     */
    public static final HashMap binders = new HashMap();

    public static void bindService(Activity activity, ServiceConnection callback) {
        try {
            // An activity embedded in a parent binds through that parent, so the binding belongs
            // to the outer activity.
            activity = activity.getParent() == null ? activity : activity.getParent();
            ContextWrapper contextWrapper = new ContextWrapper(activity);
            // Starting the service as well as binding keeps it running once its clients unbind,
            // until it is stopped.
            contextWrapper.startService(new Intent(contextWrapper, DownloadService.class));
            ServiceBinder binder = new ServiceBinder();
            binder.connection = callback;
            // Flag 1 is Context.BIND_AUTO_CREATE, so the bind creates the service if needed; the
            // binder is stored only when the system accepts the bind.
            if (contextWrapper.bindService(new Intent().setClass(contextWrapper, DownloadService.class), binder, 1)) {
                binders.put(contextWrapper, binder);
            }
        } catch (Exception ex) {
            // A failure here, such as a null activity, is reported instead of thrown, and the
            // wrapped callback never runs.
            FirebaseExceptionUtils.recordException2(ex);
        }
    }

    public static void addVideoDownload(VideoItem item, DownloadTask downloadTask, Activity activity) {
        if (service != null) {
            service.addTask(item, downloadTask);
        } else {
            bindService(activity, new AddTaskConnection(item, downloadTask));
        }
    }

    public static void setProgressListener(FragmentActivity activity, ShowVideoController inProgressListener) {
        if (service != null) {
            service.inProgressCallback = inProgressListener;
        } else {
            bindService(activity, new ProgressListenerConnection(inProgressListener));
        }
    }

    public static void startDownload(DownloadItem item, FragmentActivity activity) {
        if (service != null) {
            service.resumeDownload(item);
        } else {
            bindService(activity, new ResumeDownloadConnection(item));
        }
    }

    /**
     * Does nothing when no service is bound or the item is not in its list; the lookup relies on
     * DownloadItem equality through contains and indexOf.
     */
    public static void removeDownload(DownloadItem item) {
        DownloadItem item2;
        DownloadService s = service;
        if (s != null) {
            ArrayList<DownloadItem> items = s.items;
            if (items.contains(item)) {
                int index = items.indexOf(item);
                // Kind 1 items run through a playlist downloader, which may be absent; other kinds
                // have their DownloadTask cancelled and cleared.
                if (((DownloadItem) items.get(index)).getKind() == 1) {
                    if (((DownloadItem) items.get(index)).getPlaylistDownloader() != null) {
                        ((DownloadItem) items.get(index)).getPlaylistDownloader().cancel();
                    }
                    item2 = (DownloadItem) items.get(index);
                    item2.setPlaylistDownloader(null);
                } else {
                    ((DownloadItem) items.get(index)).getDownloadTask().cancel();
                    item2 = (DownloadItem) items.get(index);
                    item2.setDownloadTask(null);
                }
                // The item's ID is also its notification ID, the same ID ProgressUpdater posts
                // under.
                int notId = item.getID();
                NotificationManager notificationManager = s.notificationManager;
                if (notificationManager != null) {
                    notificationManager.cancel(notId);
                }
                try {
                    // Collects the URL, the file name, the size when it is non-empty, and the
                    // elapsed milliseconds (now minus getTimeStart). A JSON error is reported and
                    // does not stop the removal below.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("linkUrl", ((DownloadItem) items.get(index)).getUrl());
                    jsonObject.put("fileName", ((DownloadItem) items.get(index)).getFileName());
                    if (!TextUtils.isEmpty(((DownloadItem) items.get(index)).getContentSize()))
                        jsonObject.put("totalLength", ((DownloadItem) items.get(index)).getContentSize());
                    jsonObject.put("time", System.currentTimeMillis() - ((DownloadItem) items.get(index)).getTimeStart());
                } catch (Exception e) {
                    FirebaseExceptionUtils.recordException2(e);
                }
                // items and timers are parallel lists, so removing the same index from both keeps
                // every remaining timer aligned with its item.
                items.remove(index);
                s.timers.remove(index);
            }
        }
    }

    /**
     * The connection actually handed to Android; it wraps an optional callback so that the shared
     * service field is set before the callback runs.
     */
    public static class ServiceBinder implements ServiceConnection {
        public ServiceConnection connection;

        public void onServiceConnected(ComponentName className, IBinder service) {
            // The binder must be DownloadService's MyBinder; a binder of any other type makes this
            // cast throw.
            DownloadUtil.service = ((com.dormevia.downloadvideobrowserfree.download.service.DownloadService.MyBinder) service).getService();
            ServiceConnection serviceConnection = connection;
            if (serviceConnection != null) {
                serviceConnection.onServiceConnected(className, service);
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            ServiceConnection serviceConnection = connection;
            if (serviceConnection != null) {
                serviceConnection.onServiceDisconnected(className);
            }
            // Cleared after the callback so that the callback can still read the service while
            // handling the disconnect.
            service = null;
        }
    }

    public static class ServiceToken {
    }
}
