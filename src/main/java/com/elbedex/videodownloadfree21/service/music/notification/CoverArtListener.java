package com.elbedex.videodownloadfree21.service.music.notification;

import app.ads.tasks.ActionRunnable;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.Action;
import androidx.core.app.NotificationCompat.Builder;
import androidx.media.app.NotificationCompat.MediaStyle;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.service.music.PreferenceUtil;

/**
 * Builds the playing notification once the cover art loads or fails. Both callbacks return true,
 * so Glide does not also hand the result to the target.
 */
class CoverArtListener implements RequestListener<Bitmap> {
  public final PlayingNotificationImpl24 impl;
  public final int playPauseIcon;
  public final PendingIntent deleteIntent;
  public final AudioEntity audioEntity;
  public final String subtitle;
  public final boolean ongoing;

  public CoverArtListener(int playPauseIcon, PendingIntent deleteIntent, AudioEntity audioEntity, PlayingNotificationImpl24 impl, String subtitle, boolean ongoing) {
    this.impl = impl;
    this.playPauseIcon = playPauseIcon;
    this.deleteIntent = deleteIntent;
    this.audioEntity = audioEntity;
    this.subtitle = subtitle;
    this.ongoing = ongoing;
  }

  @Override
  public final boolean onLoadFailed(GlideException e, Object obj, Target<Bitmap> target, boolean z) {
    // On failure, buildNotification falls back to the default song art.
    buildNotification(null, Color.parseColor("#000000"));
    return true;
  }

  @Override
  public final boolean onResourceReady(Bitmap bitmap, Object obj, Target<Bitmap> target, DataSource dataSource, boolean z) {
    buildNotification(bitmap, Color.parseColor("#000000"));
    return true;
  }

  public final void buildNotification(Bitmap bitmap, int color) {
    PlayingNotificationImpl24 playingNotificationImpl24 = this.impl;
    if (bitmap == null) {
      bitmap = BitmapFactory.decodeResource(playingNotificationImpl24.musicService.getResources(), R.drawable.default_song_art);
    }
    Action action = new Action(this.playPauseIcon, playingNotificationImpl24.musicService.getString(R.string.action_play_pause), PlayingNotificationImpl24.buildActionIntent(playingNotificationImpl24, "com.elbedex.videodownloadfree21.togglepause"));
    Action action2 = new Action(R.drawable.ic_skip_previous_white_24dp, playingNotificationImpl24.musicService.getString(R.string.action_previous), PlayingNotificationImpl24.buildActionIntent(playingNotificationImpl24, "com.elbedex.videodownloadfree21.rewind"));
    Action action3 = new Action(R.drawable.ic_skip_next_white_24dp, playingNotificationImpl24.musicService.getString(R.string.action_next), PlayingNotificationImpl24.buildActionIntent(playingNotificationImpl24, "com.elbedex.videodownloadfree21.skip"));
    Action action4 = new Action(R.drawable.ic_close_white, playingNotificationImpl24.musicService.getString(R.string.txt_quit), PlayingNotificationImpl24.buildActionIntent(playingNotificationImpl24, "com.elbedex.videodownloadfree21.quitservice"));
    // The order of addAction sets the indices: previous 0, play/pause 1, next 2, quit 3. The
    // compact view shows all four. The pending intent passed in is used as the delete intent.
    Builder builder = new Builder(playingNotificationImpl24.musicService, "playing_notification").setSmallIcon(R.drawable.ic_notification).setLargeIcon(bitmap).setDeleteIntent(this.deleteIntent).setContentTitle(this.audioEntity.getTitle()).setContentText(this.subtitle).setOngoing(this.ongoing).setShowWhen(false).addAction(action2).addAction(action).addAction(action3).addAction(action4).setStyle(new MediaStyle().setMediaSession(playingNotificationImpl24.musicService.mediaSession.getSessionToken()).setShowActionsInCompactView(0, 1, 2, 3));
    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
    // The tint applies only on API 26 and below, and only when the colored_notification preference
    // is on, which defaults to true. Both callbacks pass black.
    if (Build.VERSION.SDK_INT <= 26 && PreferenceUtil.getInstance(playingNotificationImpl24.musicService).preferences.getBoolean("colored_notification", true)) {
      builder.setColor(color);
    }
    // Skipped after stopForegroundNotification, so a late art load cannot bring back a dismissed
    // notification. Posting happens on the main thread.
    if (!playingNotificationImpl24.cancelled) {
      Notification build = builder.build();
      new Handler(Looper.getMainLooper()).post(new ActionRunnable(18, playingNotificationImpl24, build));
    }
  }
}
