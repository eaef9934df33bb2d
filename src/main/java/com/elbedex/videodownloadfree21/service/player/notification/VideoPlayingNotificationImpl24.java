/*
 * Concrete notification controller tied to VideoPlayingService. updateNotification reads the
 * player's stream info and play state, builds the click and delete intents, and queues a
 * NotificationArtworkTask on the player's UI thread to do the posting. stop sets stopped, cancels
 * notification 44 and stops the service. setService must be called for anything to be posted; with
 * a null service the task builds the notification but skips startForeground.
 */
package com.elbedex.videodownloadfree21.service.player.notification;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.service.VideoPlayingService;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;
import com.pridedex.source1.lib.model.stream.g1.StreamInfoImpl;

@SuppressLint("UnsafeOptInUsageError")
public class VideoPlayingNotificationImpl24 extends VideoPlayingNotification {


    /**
     * Stays null until setService is called; both stop and the artwork task check for that.
     */
    public VideoPlayingService service;

    public final void setService(VideoPlayingService service) {
        this.service = service;
    }

    public final synchronized void stop() {
        synchronized (this) {
            // NotificationArtworkTask reads this flag before posting, so an image load still
            // pending after stop does not post the notification again.
            stopped = true;
            notificationManager.cancel(44);
        }
        if (service != null) {
            // Passing true also removes the foreground notification.
            service.stopForeground(true);
            service.stopSelf();
        }
    }


    public final synchronized void updateNotification() {
        // Clears the flag so an update after stop() can post again.
        stopped = false;

        final StreamInfoImpl streamInfo = player.streamInfo;


        // A null streamInfo yields empty strings for every field.
        String author = streamInfo != null ? streamInfo.uploaderName : "";
        String trackName = streamInfo != null ? streamInfo.uploaderName : "";
        String thumbnailUrl = streamInfo != null ? streamInfo.thumbnailUrl : "";
        String title = streamInfo != null ? streamInfo.name : "";

        final boolean isPlaying = VideoPlayerPiP.isPlaying;

        // For example, author "A" with trackName "B" gives "A - B"; an empty trackName leaves just
        // "A".
        final String contentText = TextUtils.isEmpty(trackName) ? author : author + " - " + trackName;
        final int playButtonResId =
                isPlaying ? R.drawable.ic_pause_white_24dp : R.drawable.ic_play_arrow_white_24dp;

        Intent action = new Intent(player, VideoPlayerPiP.class);
        action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final PendingIntent clickIntent = PendingIntent.getActivity(player, 0, action, PendingIntent.FLAG_IMMUTABLE);

        ComponentName serviceName = new ComponentName(player, VideoPlayingService.class);
        Intent intent = new Intent("com.elbedex.videodownloadfree21.quitvideo");
        intent.setComponent(serviceName);
        // Swiping the notification away sends quitvideo to the service; this uses request code 0,
        // not the 1005 used by the action buttons.
        PendingIntent deleteIntent = PendingIntent.getService(player, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        player.runOnUiThread(new NotificationArtworkTask(this, thumbnailUrl, playButtonResId, clickIntent, deleteIntent, title, contentText, isPlaying));
    }

    // Builds a pending intent that delivers the given action to VideoPlayingService
    public static PendingIntent createServiceIntent(VideoPlayingNotificationImpl24 notificationImpl24, final String action) {


        ComponentName serviceName = new ComponentName(notificationImpl24.player, VideoPlayingService.class);
        Intent intent = new Intent(action);
        intent.setComponent(serviceName);
        // FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and replaces its extras;
        // intents with different action strings do not match, so each action keeps its own.
        return PendingIntent.getService(notificationImpl24.player, 1005, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
