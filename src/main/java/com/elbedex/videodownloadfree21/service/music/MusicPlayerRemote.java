/*
 * A static gateway to the bound MusicService. bindToService starts and binds the service for an
 * activity and stores the ServiceBinder under that activity in a weak map. When the service
 * connects, the binder publishes it into the static `service` field, which every accessor reads
 * with a fallback for null. unbindFromService undoes one activity's binding and clears `service`
 * once no activity remains bound; openQueue replaces the playing queue and starts playback.
 */
package com.elbedex.videodownloadfree21.service.music;

import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.elbedex.videodownloadfree21.base.BaseActivity;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class MusicPlayerRemote {
    /**
     * Weak keys let the map drop an activity's entry once that activity is garbage collected
     * without being unbound.
     */
    public static final WeakHashMap<BaseActivity, ServiceBinder> binders = new WeakHashMap<>();
    /**
     * Null before the first connection, after a disconnect and after the last unbind, so every
     * reader checks it first.
     */
    public static MusicService service;

    public static final class ServiceBinder implements ServiceConnection {
        public final ServiceConnection connection;

        public ServiceBinder(ServiceConnection serviceConnection) {
            connection = serviceConnection;
        }

        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Requires the service's binder to be a MusicService.MusicBinder; any other binder
            // fails this cast.
            MusicService.MusicBinder musicBinder = (MusicService.MusicBinder) iBinder;
            // Published before forwarding, so the caller's own callback can already use the static
            // accessors.
            MusicPlayerRemote.service = musicBinder.getService();
            ServiceConnection serviceConnection = connection;
            if (serviceConnection != null) {
                serviceConnection.onServiceConnected(componentName, iBinder);
            }
        }

        public void onServiceDisconnected(ComponentName componentName) {
            ServiceConnection serviceConnection = connection;
            if (serviceConnection != null) {
                serviceConnection.onServiceDisconnected(componentName);
            }
            // Cleared only after forwarding, so the caller's disconnect handler still sees the
            // service.
            MusicPlayerRemote.service = null;
        }
    }

    public static ServiceToken bindToService(BaseActivity baseActivity, ServiceConnection serviceConnection) {
        try {
            ContextWrapper contextWrapper = baseActivity;
            // Starting the service before binding keeps it running after every activity unbinds,
            // because a started service runs until it is stopped.
            contextWrapper.startService(new Intent(baseActivity, MusicService.class));
            ServiceBinder serviceBinder = new ServiceBinder(serviceConnection);
            // Flag 1 is Context.BIND_AUTO_CREATE. A token comes back only when binding succeeds;
            // failure or an exception returns null.
            if (contextWrapper.bindService(new Intent().setClass(baseActivity, MusicService.class), serviceBinder, 1)) {
                binders.put(baseActivity, serviceBinder);
                ServiceToken token = new ServiceToken();
                token.activity = baseActivity;
                return token;
            }
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        return null;
    }

    public static ArrayList<AudioEntity> getPlaylist() {
        MusicService musicService = service;
        if (musicService != null) {
            // Returns the service's live queue, so callers that change it change playback order
            // too.
            return musicService.playingQueue;
        }
        return new ArrayList<>();
    }

    public static int getPosition() {
        MusicService musicService = service;
        if (musicService != null) {
            return musicService.getPosition();
        }
        // -1 marks that no service is bound, which setSlidingView treats as nothing to show.
        return -1;
    }

    public static int getCurrentPosition() {
        MusicService musicService = service;
        if (musicService != null) {
            return musicService.getCurrentPosition();
        }
        return -1;
    }

    public static boolean isPlaying() {
        MusicService musicService = service;
        return musicService != null && musicService.isPlaying();
    }

    public static void openQueue(int position, ArrayList<AudioEntity> arrayList) {
        // An identity check: passing the same queue object that is already playing only jumps to
        // the position, with no copying or reshuffling.
        if (getPlaylist() == arrayList) {
            try {
                MusicService musicService = service;
                if (musicService != null) {
                    musicService.playSongAt(position);
                    return;
                }
                return;
            } catch (Exception e) {
                androidx.media3.extractor.text.ttml.a_2.D(e);
                return;
            }
        }
        if (service != null) {
            // Any playing picture-in-picture video is paused before music takes over.
            VideoPlayerPiP.pauseIfPlaying();
            MusicService musicService2 = service;
            // An empty list or an out-of-range position leaves the current queue untouched, but
            // the shuffle-reset step below still runs.
            if (!arrayList.isEmpty() && position >= 0 && position < arrayList.size()) {
                // Two copies are kept: the unshuffled order and the playing order, both separate
                // from the caller's list.
                musicService2.originalPlayingQueue = new ArrayList(arrayList);
                ArrayList arrayList2 = new ArrayList(musicService2.originalPlayingQueue);
                musicService2.playingQueue = arrayList2;
                if (musicService2.shuffleMode == 1) {
                    // The chosen song is moved to the front and the rest are shuffled, so playback
                    // starts at 0. For example, [A,B,C,D] at position 2 becomes C followed by A, B
                    // and D in random order.
                    ShuffleHelper.shuffleQueueAt(position, arrayList2);
                    position = 0;
                }
                musicService2.playSongAt(position);
                musicService2.handleChangeInternal("com.elbedex.videodownloadfree21.queuechanged");
                musicService2.sendChangeBroadcast("com.elbedex.videodownloadfree21.queuechanged");
            }
            // Unless the "remember_shuffle" preference, which defaults to true, is on, shuffle is
            // switched off after the queue has been opened.
            if (!PreferenceUtil.getInstance(service).preferences.getBoolean("remember_shuffle", true)) {
                MusicService musicService3 = service;
                if (musicService3 != null) {
                    musicService3.setShuffleMode(0);
                }
            }
        }
    }

    public static void restartPlayback() {
        try {
            MusicService musicService = service;
            if (musicService != null) {
                musicService.restartPlayback();
            }
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    /**
     * A null token, or an activity with no stored binder, does nothing. The shared service
     * reference is dropped only when the last binder is removed.
     */
    public static void unbindFromService(ServiceToken serviceToken) {
        if (serviceToken != null) {
            BaseActivity baseActivity = serviceToken.activity;
            WeakHashMap<BaseActivity, ServiceBinder> weakHashMap = binders;
            ServiceBinder remove = weakHashMap.remove(baseActivity);
            if (remove != null) {
                baseActivity.unbindService(remove);
                if (weakHashMap.isEmpty()) {
                    service = null;
                }
            }
        }
    }

    /**
     * Handed back by bindToService so the caller can later pass it to unbindFromService.
     */
    public static final class ServiceToken {
        public BaseActivity activity;
    }
}
