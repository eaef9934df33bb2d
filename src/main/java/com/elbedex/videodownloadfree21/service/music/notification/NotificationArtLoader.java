package com.elbedex.videodownloadfree21.service.music.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;

/**
 * Starts an asynchronous bitmap load of the song thumbnail. The listener builds and posts the
 * notification, so run does not wait for the image.
 */
public final class NotificationArtLoader implements Runnable {
  public final PlayingNotificationImpl24 impl;
  public final AudioEntity audioEntity;
  public final int iconRes;
  public final PendingIntent contentIntent;
  public final String subtitle;
  public final boolean ongoing;

  public NotificationArtLoader(int iconRes, PendingIntent pendingIntent, AudioEntity audioEntity,
      PlayingNotificationImpl24 impl, String subtitle, boolean ongoing) {
    this.impl = impl;
    this.audioEntity = audioEntity;
    this.iconRes = iconRes;
    this.contentIntent = pendingIntent;
    this.subtitle = subtitle;
    this.ongoing = ongoing;
  }

  @Override
  public final void run() {
    RequestBuilder<Bitmap> builder = Glide.with(impl.musicService.getApplicationContext())
        .asBitmap()
        .load(audioEntity.getImageThumb())
        .listener(new CoverArtListener(this.iconRes,
            this.contentIntent, this.audioEntity, this.impl, this.subtitle, this.ongoing));
    // The future target only starts the request. The bitmap arrives through the listener and is
    // not read from the future here.
    builder.submit();
  }
}
