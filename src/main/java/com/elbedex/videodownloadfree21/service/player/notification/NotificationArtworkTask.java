/*
 * Builds the media-style playback notification for the video player and posts it once the
 * thumbnail bitmap has loaded. VideoPlayingNotificationImpl24.updateNotification creates each
 * instance with a snapshot of title, text, intents and play state, then runs it on the player's UI
 * thread. run starts an asynchronous Glide bitmap request, and its listener builds the
 * notification whether the load succeeds or fails. The result goes to the service's
 * startForeground under id 44 only while the owning notification is not stopped and has a service,
 * so a stop() during the image load prevents it from being posted.
 */
package com.elbedex.videodownloadfree21.service.player.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.service.music.PreferenceUtil;

public final class NotificationArtworkTask implements Runnable {
    public final VideoPlayingNotificationImpl24 notification;
    /**
     * Drawable for the play/pause action, chosen by the caller from the play state (pause icon
     * while playing, play icon otherwise).
     */
    public final int icon;
    public final PendingIntent contentIntent;
    public final PendingIntent deleteIntent;
    public final String title;
    public final String text;
    /**
     * Play state at snapshot time; it decides whether the notification is ongoing.
     */
    public final boolean playing;
    /**
     * Passed to Glide as is; if loading it fails, onLoadFailed still posts the notification with
     * the default icon.
     */
    public final String thumbnailUrl;

    public NotificationArtworkTask(VideoPlayingNotificationImpl24 notification,
                                   String thumbnailUrl,
                                   int icon,
                                   PendingIntent contentIntent,
                                   PendingIntent deleteIntent,
                                   String title,
                                   String text,
                                   boolean playing) {
        this.notification = notification;
        this.thumbnailUrl = thumbnailUrl;
        this.icon = icon;
        this.contentIntent = contentIntent;
        this.deleteIntent = deleteIntent;
        this.title = title;
        this.text = text;
        this.playing = playing;

    }

    @Override
    public final void run() {


        // Load the thumbnail as a bitmap; the notification is posted once it is ready or has failed
        RequestManager manager = Glide.with(notification.player.getApplicationContext());
        RequestBuilder<Bitmap> tmp = manager.asBitmap();
        tmp = tmp.load(thumbnailUrl);
        tmp = tmp.listener(new RequestListener<Bitmap>() {
            // Shared by both listener callbacks; a null result falls back to the decoded
            // ic_video_notification drawable as the large icon.
            private void showNotification(Bitmap result, int color) {

                Bitmap largeIcon = result == null ? BitmapFactory.decodeResource(notification.player.getResources(), R.drawable.ic_video_notification) : result;
                String playPauseButtonTitle = notification.player.getString(R.string.action_play_pause);
                // Sends the togglepause action to VideoPlayingService; it shares request code 1005
                // with the quit action, but the two intents differ by action, so each gets its own
                // PendingIntent.
                PendingIntent playPauseButtonPendingIntent = VideoPlayingNotificationImpl24.createServiceIntent(notification, "com.elbedex.videodownloadfree21.togglepause");
                NotificationCompat.Action playPauseAction = new NotificationCompat.Action(icon, playPauseButtonTitle, playPauseButtonPendingIntent);

                final int quitDrawable = R.drawable.ic_close_noti;
                String quitActionTitle = notification.player.getString(R.string.txt_quit);
                PendingIntent quitIntent = VideoPlayingNotificationImpl24.createServiceIntent(notification, "com.elbedex.videodownloadfree21.quitvideo");
                NotificationCompat.Action quitAction = new NotificationCompat.Action(quitDrawable, quitActionTitle, quitIntent);

                final Context context = notification.player;

                // The channel id must match the one VideoPlayingNotification.createPlayingChannel
                // creates, or the notification has no channel to post to.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                        "playing_notification");

                builder.setSmallIcon(R.drawable.ic_video_notification);


                builder.setLargeIcon(largeIcon);
                builder.setContentIntent(contentIntent);
                builder.setDeleteIntent(deleteIntent);
                builder.setContentTitle(title);
                builder.setContentText(text);


                // Ongoing only while playing, so a paused notification can be swiped away, which
                // fires deleteIntent.
                builder.setOngoing(playing);
                builder.setShowWhen(false);
                builder.addAction(playPauseAction);
                builder.addAction(quitAction);


                androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
                mediaStyle.setMediaSession(notification.player.mediaSessionManager.mediaSession.getSessionToken());
                // Indices follow the addAction order above: 0 is play/pause and 1 is quit, so
                // reordering those calls changes the compact-view buttons.
                mediaStyle.setShowActionsInCompactView(0, 1);

                builder.setStyle(mediaStyle);

                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                // The accent color is set only up to SDK O and only when the colored_notification
                // preference is true, which is its default.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O && PreferenceUtil.getInstance(notification.player).preferences.getBoolean("colored_notification", true)) {
                    builder.setColor(color);
                }


                // Skips posting if stop() has run since this task was created, or if no service is
                // attached.
                if (!notification.stopped && notification.service != null) {
                    try {
                        // Id 44 is the same id that stop() cancels.
                        notification.service.startForeground(44, builder.build());
                    } catch (Exception e) {
                        // A failure here is logged and swallowed, so playback continues without
                        // the notification.
                        FirebaseEventUtils.logException(e);
                    }
                }
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                showNotification(null, Color.parseColor("#000000"));
                // Returning true marks the event as handled by the listener, so Glide does not
                // pass it on to a target.
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                showNotification(resource, Color.parseColor("#000000"));
                return true;
            }
        });
        // Starts the load without a view target; the returned future is not kept, and the listener
        // callbacks alone drive posting.
        tmp.submit();

    }
}
