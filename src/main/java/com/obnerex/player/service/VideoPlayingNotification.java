/*
 * Holds the notification manager, player activity and dismissed flag that subclasses and
 * notification helpers read. createNotificationChannel creates the low-importance, silent playback
 * channel the first time and leaves an existing one as it is.
 */
package com.obnerex.player.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.obnerex.player.PlayerActivity;
import com.obnerex.player.R;

public abstract class VideoPlayingNotification {

    public NotificationManager notificationManager;
    public PlayerActivity activity;
    public boolean dismissed;

    public final void createNotificationChannel() {
        NotificationChannel channel = notificationManager.getNotificationChannel("local_playing_notification");
        // The channel is created only when absent, so calling this more than once is harmless.
        if (channel == null) {
            channel = new NotificationChannel("local_playing_notification",
                    activity.getString(R.string.playing_notification_name),
                    NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(activity.getString(R.string.playing_notification_description));
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
