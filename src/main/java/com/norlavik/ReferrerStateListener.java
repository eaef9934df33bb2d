package com.norlavik;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.net.URLEncoder;

public final class ReferrerStateListener implements InstallReferrerStateListener {
    public final InstallReferrerClient referrerClient;
    public final Application application;

    public ReferrerStateListener(InstallReferrerClient referrerClient, Application application) {
        this.referrerClient = referrerClient;
        this.application = application;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        Context ctx = application;
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                try {
                    ReferrerDetails details = referrerClient.getInstallReferrer();
                    ReferrerHolder.referrerUrl = details.getInstallReferrer();
                    long clickTime = details.getReferrerClickTimestampSeconds();
                    long installTime = details.getInstallBeginTimestampSeconds();
                    boolean isInstant = details.getGooglePlayInstantParam();

                    ReferrerHolder.referrerUrl = URLEncoder.encode(ReferrerHolder.referrerUrl, "utf-8");

                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
                    editor.putString(ctx.getApplicationContext().getPackageName() + "referrerUrl", ReferrerHolder.referrerUrl);
                    editor.apply();

                } catch (Exception e) {
                    e.toString();
                    return;
                }
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
