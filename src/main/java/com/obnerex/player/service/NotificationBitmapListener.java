/*
 * Receives the result of the Glide bitmap request for the current video and builds the playback
 * notification from it, using a bundled drawable when loading fails. It adds previous, play/pause,
 * next and quit actions as service PendingIntents whose action strings
 * VideoPlayingService.onStartCommand dispatches. At either end of the playlist, previous or next
 * gets another icon and no title or intent, so tapping it does nothing. The finished notification
 * is passed to startForeground on the owner's service unless the owner is marked dismissed.
 */
package com.obnerex.player.service;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;

import com.obnerex.player.R;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class NotificationBitmapListener implements RequestListener<Bitmap> {
    /**
     * The values below are captured by NotificationUpdater when the update is requested, not read
     * again later.
     */
    public final VideoPlayingNotificationImpl24 owner;
    public final int playPauseIcon;
    public final boolean ongoing;
    public final PendingIntent contentIntent;
    public final PendingIntent deleteIntent;
    public final String title;

    public NotificationBitmapListener(VideoPlayingNotificationImpl24 owner, int playPauseIcon, PendingIntent contentIntent, PendingIntent deleteIntent, String title, boolean ongoing) {
        this.owner = owner;
        this.playPauseIcon = playPauseIcon;
        this.contentIntent = contentIntent;
        this.deleteIntent = deleteIntent;
        this.title = title;
        this.ongoing = ongoing;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Failure still produces a notification, only without the video frame.
        this.buildNotification((Bitmap)null, Color.parseColor("#000000"));
        // Returning true tells Glide the result was handled here, so the request target is not
        // notified.
        return true;
    }

    @Override
    public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        this.buildNotification(resource, Color.parseColor("#000000"));
        return true;
    }

    public final void buildNotification(Bitmap bitmap, int color) {
        Bitmap largeIcon = bitmap != null ? bitmap : BitmapFactory.decodeResource(this.owner.activity.getResources(), R.drawable.ic_video_notification);
        NotificationCompat.Action action;
        // Index 0 has no previous entry, so this action gets another icon and no title or intent.
        if (this.owner.activity.currentIndex == 0) {
            action = new NotificationCompat.Action(R.drawable.ic_skip_previous_white_10_24dp, null, null);
        } else {
            action = new NotificationCompat.Action(R.drawable.ic_skip_previous_white_24dp, this.owner.activity.getString(R.string.action_previous), VideoPlayingNotificationImpl24.createServicePendingIntent(this.owner,"com.obnerex.player.prev"));
        }
        NotificationCompat.Action playPauseAction = new NotificationCompat.Action(this.playPauseIcon, this.owner.activity.getString(R.string.action_play_pause), VideoPlayingNotificationImpl24.createServicePendingIntent(this.owner, "com.obnerex.player.toggle_pause"));
        NotificationCompat.Action nextAction;
        if (this.owner.activity.isLastItem()) {
            nextAction = new NotificationCompat.Action(R.drawable.ic_skip_next_white_10_24dp, null, null);
        } else {
            nextAction = new NotificationCompat.Action(R.drawable.ic_skip_next_white_24dp, this.owner.activity.getString(R.string.action_next), VideoPlayingNotificationImpl24.createServicePendingIntent(this.owner, "com.obnerex.player.next"));
        }

        NotificationCompat.Action quitAction = new NotificationCompat.Action(R.drawable.ic_close_noti, this.owner.activity.getString(R.string.action_quit), VideoPlayingNotificationImpl24.createServicePendingIntent(this.owner, "com.obnerex.player.quit"));

        // The channel id must match the one created in
        // VideoPlayingNotification.createNotificationChannel.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this.owner.activity, "local_playing_notification")
                .setSmallIcon(R.drawable.ic_video_notification)
                .setLargeIcon(largeIcon)
                .setContentIntent(this.contentIntent)
                .setDeleteIntent(this.deleteIntent)
                .setContentTitle(this.title)
                .setContentText(this.title)
                .setOngoing(this.ongoing)
                .setShowWhen(false)
                .addAction(action)
                .addAction(playPauseAction)
                .addAction(nextAction)
                .addAction(quitAction)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        MediaSessionCompat mediaSession = this.owner.activity.mediaSession;
        if (mediaSession != null) {
            androidx.media.app.NotificationCompat.MediaStyle style = (new androidx.media.app.NotificationCompat.MediaStyle())
                    .setMediaSession(mediaSession.getSessionToken())
                    .setShowActionsInCompactView(0, 1, 2, 3);
            notification.setStyle(style);
        }

        // The accent color is applied only up to Android O.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            notification.setColor(color);
        }

        // dismissed is set elsewhere and cleared by updateNotification, so a load that finishes
        // after dismissal posts nothing.
        if (!this.owner.dismissed) {
            try{
                if (this.owner.service != null) {
                    // A fixed id of 99 makes each update replace the same notification.
                    this.owner.service.startForeground(99, notification.build());
                }
            }catch (Exception exception){
                // Any exception from startForeground is logged instead of propagated out of the
                // Glide callback.
                FirebaseEventUtils.logException(exception);
            }

        }
    }
}
