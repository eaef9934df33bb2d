/*
 * A service that is both bound and started. Clients bind, get this instance through the binder and
 * set a Listener. Notification actions start it with action strings that onStartCommand forwards
 * to that listener. Unknown actions, and any action while no listener is set, are ignored.
 */
package com.obnerex.player.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class VideoPlayingService extends Service {

    /**
     * One binder instance is returned to every client. It hands the client this service.
     */
    public final VideoPlayingBinder binder = new VideoPlayingBinder();

    public class VideoPlayingBinder extends Binder {
        public VideoPlayingService getService() {
            return VideoPlayingService.this;
        }
    }

    public interface Listener {
        void togglePause();
        void next();
        void previous();
        void quit();
    }

    /**
     * Null until a client sets it; actions arriving before then are dropped.
     */
    public Listener listener = null;

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A start without an intent or action is ignored.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                case "com.obnerex.player.toggle_pause":
                    if (listener != null)
                        listener.togglePause();
                    break;
                case "com.obnerex.player.next":
                    if (listener != null)
                        listener.next();
                    break;
                case "com.obnerex.player.prev":
                    if (listener != null)
                        listener.previous();
                    break;
                case "com.obnerex.player.quit":
                    if (listener != null)
                        listener.quit();
                    break;
            }
        }
        // The system does not recreate the service after killing it, so pending actions are not
        // redelivered.
        return START_NOT_STICKY;
    }
}
