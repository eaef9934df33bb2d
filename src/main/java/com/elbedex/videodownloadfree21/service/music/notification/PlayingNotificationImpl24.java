package com.elbedex.videodownloadfree21.service.music.notification;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;

import com.elbedex.videodownloadfree21.service.music.MusicService;

public class PlayingNotificationImpl24 extends PlayingNotification {

  /**
   * Request code 0 is shared by every button. The intents differ by action, so each action keeps
   * its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes it.
   */
  public static PendingIntent buildActionIntent(PlayingNotificationImpl24 impl, String action) {
    ComponentName serviceName = new ComponentName(impl.musicService, MusicService.class);
    Intent intent = new Intent(action);
    intent.setComponent(serviceName);
    return PendingIntent.getService(impl.musicService, 0, intent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }
}
