/*
 * Bound service that forwards two command actions, quit and toggle pause, to one registered
 * Listener. A client binds, gets the instance through VideoPlayingBinder and installs its listener
 * with setListener. Later startService intents carrying either action are passed on, and any other
 * action is ignored.
 */
package com.elbedex.videodownloadfree21.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class VideoPlayingService extends Service {
    public interface Listener {
        void onTogglePause();

        void onQuit();
    }

    public class VideoPlayingBinder extends Binder {
        public VideoPlayingService getService() {
            return VideoPlayingService.this;
        }
    }

    public final VideoPlayingBinder binder = new VideoPlayingBinder();
    /**
     * Holds a single listener; setting a new one replaces the old one, and while it is null,
     * incoming commands are silently dropped.
     */
    public Listener listener = null;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY asks the system not to recreate the service after killing it; a null
        // intent or action is ignored.
        if (intent == null || intent.getAction() == null) {
            return Service.START_NOT_STICKY;
        }
        switch (intent.getAction()) {
            case "com.elbedex.videodownloadfree21.quitvideo":
                if (listener != null) {
                    listener.onQuit();
                }
                break;
            case "com.elbedex.videodownloadfree21.togglepause":
                if (listener != null) {
                    listener.onTogglePause();
                }
                break;
            default:
                break;
        }

        return Service.START_NOT_STICKY;
    }
}
