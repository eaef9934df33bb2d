/*
 * Base for the player's notification: it holds the player, a stopped flag and the system
 * NotificationManager, and ensures the low-importance "playing_notification" channel exists. init
 * must run first, because createPlayingChannel and subclasses dereference player and
 * notificationManager.
 */
package com.elbedex.videodownloadfree21.service.player.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;

public abstract class VideoPlayingNotification {

    public VideoPlayerPiP player;
    public boolean stopped;
    public NotificationManager notificationManager;

    public final void init(VideoPlayerPiP player) {
        this.player = player;
        notificationManager = player.getSystemService(NotificationManager.class);
        createPlayingChannel();
    }

    public final void createPlayingChannel() {

        // The channel is created only if it is missing; its id must match the one
        // NotificationArtworkTask passes to the builder.
        if (notificationManager.getNotificationChannel("playing_notification") == null) {
            NotificationChannel notificationChannel = new NotificationChannel("playing_notification",
                    player.getString(R.string.playing_notification_name),
                    NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(player.getString(R.string.playing_notification_description));
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
