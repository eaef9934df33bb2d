package com.elbedex.videodownloadfree21.service.music.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.service.music.MusicService;

public abstract class PlayingNotification {

  public NotificationManager notificationManager;
  public MusicService musicService;
  public boolean cancelled;

  public final void createNotificationChannel() {
    // The channel is created only on the first call. Later calls find it by id and do nothing. Low
    // importance, with lights, vibration and badge off, keeps playback updates silent.
    if (notificationManager.getNotificationChannel("playing_notification")
        == null) {
      NotificationChannel notificationChannel = new NotificationChannel(
          "playing_notification",
          musicService.getString(R.string.playing_notification_name),
          NotificationManager.IMPORTANCE_LOW);
      notificationChannel.setDescription(
          musicService.getString(R.string.playing_notification_description));
      notificationChannel.enableLights(false);
      notificationChannel.enableVibration(false);
      notificationChannel.setShowBadge(false);
      notificationManager.createNotificationChannel(notificationChannel);
    }
  }

  public final synchronized void stopForegroundNotification() {
    // This is set first, so a notification built later by an art-load callback is not posted.
    cancelled = true;
    musicService.stopForeground(true);
    // Removes the notification with this fixed id as well as leaving the foreground state.
    notificationManager.cancel(161206902);
  }
}
