/*
 * Runs on the UI thread, posted by VideoPlayingNotificationImpl24.updateNotification. It starts a
 * Glide bitmap load for the playlist entry at the activity's current index. It hands the
 * play/pause icon, intents, title and ongoing flag it was built with to a
 * NotificationBitmapListener, which builds the notification when the load finishes.
 */
package com.obnerex.player.service;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public final class NotificationUpdater implements Runnable {

    public final VideoPlayingNotificationImpl24 owner;
    public final int icon;
    public final PendingIntent contentIntent;
    public final PendingIntent deleteIntent;
    public final String title;
    public final boolean ongoing;

    public NotificationUpdater(VideoPlayingNotificationImpl24 owner, int icon, PendingIntent contentIntent, PendingIntent deleteIntent, String title, boolean ongoing) {
        this.owner = owner;
        this.icon = icon;
        this.contentIntent = contentIntent;
        this.deleteIntent = deleteIntent;
        this.title = title;
        this.ongoing = ongoing;
    }

    @Override
    public final void run() {
        Context context = this.owner.activity.getApplicationContext();
        RequestBuilder<Bitmap> model = Glide.with(context).asBitmap();
        List<String> playlist = this.owner.activity.playlist;
        String modelPath;
        // The bounds check keeps a missing playlist or an out-of-range index from throwing; an
        // empty path is loaded instead.
        if (playlist != null && this.owner.activity.currentIndex < playlist.size() && this.owner.activity.currentIndex > -1) {
            modelPath = this.owner.activity.playlist.get(this.owner.activity.currentIndex);
        } else {
            modelPath = "";
        }
        RequestBuilder<Bitmap> request = model.load(modelPath).listener(new NotificationBitmapListener(this.owner, this.icon, this.contentIntent, this.deleteIntent, this.title, this.ongoing));
        // The notification is built by the listener once the bitmap has loaded or failed
        request.submit();
    }
}
