// Stand-in for Firebase Messaging's RemoteMessage (the push service is not rebuilt): a message
// built from the extras the host hands in, read with Firebase's own keys ("gcm.n.e" = "1" marks a
// notification payload, "gcm.n.body" its body).
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Notification getNotification() {
        return "1".equals(bundle.getString("gcm.n.e")) ? new Notification(bundle.getString("gcm.n.body")) : null;
    }

    public static class Notification {
        private final String body;

        private Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
