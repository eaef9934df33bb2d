/*
 * Handles Firebase Cloud Messaging callbacks and turns each incoming message that carries a
 * notification payload into a local notification. That notification shows the payload body under
 * the app name, and tapping it opens MainActivity through a PendingIntent. Data-only messages
 * produce nothing, and new tokens are accepted without any action. On API 26 and later, a channel
 * whose id is the app name is created before each post.
 */
package com.elbedex.videodownloadfree21.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.elbedex.videodownloadfree21.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.elbedex.videodownloadfree21.R;

public class MyFirebaseService extends FirebaseMessagingService {
    @Override
    public final void onNewToken(String token) {
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() != null) {
            remoteMessage.getNotification().getBody();
            // The body may be null; it is passed straight through as the content text.
            String body = remoteMessage.getNotification().getBody();
            Intent intent = new Intent(this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(67108864);
            // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 201326592);
            // The app name serves as both the channel id given to the builder and the channel
            // created below, so the two always match.
            String channelId = getString(R.string.app_name);
            // TYPE_NOTIFICATION
            Uri defaultUri = RingtoneManager.getDefaultUri(2);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
            builder.setSmallIcon(2131755010);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), 2131755010));
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText(body);
            builder.setAutoCancel(true);
            builder.setSound(defaultUri);
            builder.setContentIntent(pendingIntent);
            builder.setDefaults(-1);
            builder.setPriority(4);
            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
            // Notification channels exist only from API 26; older versions post without one.
            // Creating a channel whose id already exists does not reset the user's settings for
            // that channel.
            if (Build.VERSION.SDK_INT >= 26) {
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, "Channel human readable title", 3));
            }
            // A fixed id of 0 means each new message replaces the notification that is already
            // showing instead of adding another one.
            notificationManager.notify(0, builder.build());
        }
    }
}
