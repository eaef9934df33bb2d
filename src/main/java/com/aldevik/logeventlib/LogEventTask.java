/*
 * Background job that runs on LogEventLibs' single executor and does one of two kinds of work,
 * chosen by kind. Kind 0 carries an Event, which is stored through DatabaseHelper before
 * flushEvents tries to send a batch. Any other kind carries the Application and sets up shared
 * state. That setup creates the DatabaseHelper if needed, records the advertising ID and a lasting
 * user ID, and fetches the install referrer. Inserts depend on DatabaseHelper.instance and
 * LogEventLibs.application, so the setup kind has to run before events are queued.
 */
package com.aldevik.logeventlib;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.aldevik.logeventlib.model.Event;
import android.app.Application;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.net.URLEncoder;
import java.util.UUID;

public final class LogEventTask implements Runnable {
    /**
     * An Event for kind 0 and the Application otherwise; run casts it without checking.
     */
    public final Object payload;
    public final int kind;

    public LogEventTask(Object object, int i) {
        this.kind = i;
        this.payload = object;
    }

    @Override
    public final void run() {
        int box = this.kind;
        Object body = this.payload;
        switch (box) {
            case 0: {
                Event event = (Event) body;

                final String endpoint = LogEventLibs.endpoint;

                try {
                    // Failures from storing or flushing are swallowed, and the caller of enqueue
                    // is never told.
                    DatabaseHelper.instance.insertEvent(event);

                    LogEventLibs.flushEvents();
                } catch (Exception e) {
                }
                break;
            }
            default: {
                Application appContext = (Application) body;

                final String endpoint = LogEventLibs.endpoint;

                if (DatabaseHelper.instance == null) {
                    // The database file is events.db at version 1; raising the version makes
                    // onUpgrade drop stored events.
                    DatabaseHelper.instance = new DatabaseHelper(appContext, "events.db", null, 1);
                }

                try {
                    // This call blocks, and Google Play services requires it to run off the main
                    // thread, which running on the executor satisfies.
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
                    // With limited ad tracking nothing below runs, so advertisingId stays empty
                    // and no user ID is saved here.
                    if (!adInfo.isLimitAdTrackingEnabled()) {
                        String gattDeviceId = adInfo.getId(); // GUID
                        // Needs LogEventLibs.application to be set already. If it is null, the
                        // exception is swallowed and the rest of this step, including
                        // advertisingId, is skipped.
                        SharedPreferences preferences = LogEventLibs.application.getSharedPreferences("PREF_LOG_EVENT_NAME", Context.MODE_PRIVATE);
                        String guid = preferences.getString("KEY_USER_ID", "");
                        if (gattDeviceId != null) {
                            LogEventLibs.advertisingId = gattDeviceId;
                        }
                        // The user ID is written only once, using the advertising ID if present
                        // and a random UUID otherwise. Later runs keep that first value even if
                        // the advertising ID changes.
                        if (guid.isEmpty()) {
                            if (gattDeviceId == null) {
                                gattDeviceId = UUID.randomUUID().toString();
                            }
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("KEY_USER_ID", gattDeviceId);
                            editor.commit();
                        }
                    }
                } catch (Exception e) {
                }

                // Runs only while no referrer is stored, so each setup run queries the Play
                // referrer service until one answer has been saved.
                if (InstallReferrerUtil.getReferrerUrl(appContext).isEmpty()) {
                    long startTime = System.currentTimeMillis();
                    InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(appContext).build();
                    // The result arrives later on this callback, after run has returned.
                    referrerClient.startConnection(new InstallReferrerStateListener() {
                        @Override
                        public final void onInstallReferrerSetupFinished(int result) {
                            switch (result) {
                                case InstallReferrerClient.InstallReferrerResponse.OK:
                                    try {
                                        ReferrerDetails response = referrerClient.getInstallReferrer();
                                        String referrer = response.getInstallReferrer();
                                        long referrerClickTime = response.getReferrerClickTimestampSeconds();
                                        long appInstallTime = response.getInstallBeginTimestampSeconds();
                                        boolean instantExperienceLaunched = response.getGooglePlayInstantParam();
                                        InstallReferrerUtil.referrerUrl = referrer;

                                        // Encode referrerUrl
                                        InstallReferrerUtil.referrerUrl = URLEncoder.encode(InstallReferrerUtil.referrerUrl, "utf-8");

                                        SharedPreferences sharedPreferences = appContext.getSharedPreferences("PREF_LOG_EVENT_NAME", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        // The key is the package name followed by referrerUrl,
                                        // which matches what InstallReferrerUtil.getReferrerUrl
                                        // reads.
                                        String referrerKey = appContext.getApplicationContext().getPackageName() + "referrerUrl";
                                        editor.putString(referrerKey, InstallReferrerUtil.referrerUrl);
                                        editor.apply();

                                    } catch (Exception e) {
                                        e.toString();
                                    }
                                    break;
                                // An unsupported or unavailable service stores nothing, so the
                                // next setup run tries again.
                                case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                                    // API not available on the current Play Store app
                                    break;
                                case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                                    // Connection couldn't be established
                                    break;
                            }
                        }

                        @Override
                        public final void onInstallReferrerServiceDisconnected() {
                        }
                    });
                }

                break;
            }
        }
    }
}
