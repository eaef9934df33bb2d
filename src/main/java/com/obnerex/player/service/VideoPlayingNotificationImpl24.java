/*
 * Builds a playback notification from the player's current state. updateNotification reads whether
 * the player is playing and the current title. It makes a content intent back to PlayerActivity
 * and a delete intent that sends the quit action to VideoPlayingService. Then it posts a
 * NotificationUpdater on the UI thread. The playing flag also becomes the notification's ongoing
 * flag, so a paused notification can be swiped away, which fires the quit intent.
 */
package com.obnerex.player.service;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;

import com.obnerex.player.PlayerActivity;
import com.obnerex.player.R;

@SuppressLint("UnsafeOptInUsageError")
public class VideoPlayingNotificationImpl24 extends VideoPlayingNotification {

    public VideoPlayingService service;

    public final synchronized void updateNotification() {
        // Re-enables posting; NotificationBitmapListener skips startForeground while this is true.
        dismissed = false;
        // A missing player counts as paused.
        boolean playing = PlayerActivity.player != null && PlayerActivity.player.isPlaying();

        String title = activity.getCurrentTitle();
        int playPauseRes = playing ? R.drawable.ic_pause_24dp : R.drawable.ic_play_arrow_24dp;

        final Intent backIntent = new Intent(activity, PlayerActivity.class);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final PendingIntent contentIntent = PendingIntent.getActivity(activity,
                0, backIntent, PendingIntent.FLAG_IMMUTABLE);

        final ComponentName serviceName = new ComponentName(activity, VideoPlayingService.class);
        Intent intent = new Intent("com.obnerex.player.quit");
        intent.setComponent(serviceName);
        final PendingIntent deleteIntent = PendingIntent.getService(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // The Glide request starts on the UI thread; this method returns before the notification
        // is built.
        activity.runOnUiThread(
                new NotificationUpdater(
                        VideoPlayingNotificationImpl24.this,
                        playPauseRes,
                        contentIntent,
                        deleteIntent,
                        title,
                        playing)
        );
    }

    /**
     * Every action shares request code 1005, but the intents differ by action string, so each
     * still gets its own PendingIntent.
     */
    public static PendingIntent createServicePendingIntent(VideoPlayingNotificationImpl24 videoPlayingNotification, String action) {
        final ComponentName serviceName = new ComponentName(videoPlayingNotification.activity, VideoPlayingService.class);
        Intent intent = new Intent(action);
        intent.setComponent(serviceName);
        return PendingIntent.getService(videoPlayingNotification.activity,
                1005, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
