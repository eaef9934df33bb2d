package com.norlavik;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.appset.AppSetIdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReferrerStateListenerTest {

    // The Play Store's answer, as the install-referrer service hands it to the client.
    private static InstallReferrerClient playStoreAnswering(String referrer) {
        Bundle bundle = new Bundle();
        bundle.putString("install_referrer", referrer);
        ReferrerDetails details = new ReferrerDetails(bundle);
        return new InstallReferrerClient() {
            @Override public void startConnection(InstallReferrerStateListener listener) { }
            @Override public void endConnection() { }
            @Override public boolean isReady() { return true; }
            @Override public ReferrerDetails getInstallReferrer() { return details; }
        };
    }

    @Test
    public void theReferrerAndAppSetIdAreStoredUnderThePackageName() {
        Application app = RuntimeEnvironment.getApplication();
        new ReferrerStateListener(playStoreAnswering("utm_source=ads&utm_medium=cpc"), app)
                .onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK);
        new AppSetIdListener(app).onSuccess(new AppSetIdInfo("4f2a-id", AppSetIdInfo.SCOPE_APP));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("utm_source%3Dads%26utm_medium%3Dcpc", prefs.getString(app.getPackageName() + "referrerUrl", ""));
        assertEquals("utm_source%3Dads%26utm_medium%3Dcpc", ReferrerHolder.referrerUrl);
        assertEquals("4f2a-id", prefs.getString(app.getPackageName() + "AppSetId", ""));
    }

    @Test
    public void nothingIsStoredWhenThePlayStoreIsUnavailable() {
        Application app = RuntimeEnvironment.getApplication();
        new ReferrerStateListener(playStoreAnswering("utm_source=ads"), app)
                .onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE);

        assertEquals("", PreferenceManager.getDefaultSharedPreferences(app).getString(app.getPackageName() + "referrerUrl", ""));
    }
}
