package com.dormevia.downloadvideobrowserfree.helper.adblock;

import android.app.Application;

import com.dormevia.downloadvideobrowserfree.R;
import com.dormevia.downloadvideobrowserfree.download.preference.PreferenceManager;
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseExceptionUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * The ad hosts the browser answers with an empty page, read from the hosts-file list in
 * res/raw/ad_hosts ("0.0.0.0 host" lines, "#" comments). On unless the "adblock" setting is false.
 */
public class AdBlock {
    public final List<String> blockedHosts = new ArrayList<>();
    public final boolean isEnabled;

    public AdBlock(Application application, PreferenceManager preferenceManager) {
        isEnabled = preferenceManager.preferences.getBoolean("adblock", true);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                application.getResources().openRawResource(R.raw.ad_hosts)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                StringBuilder host = new StringBuilder(line);
                StringBuilderUtils.removeFirstOccurrence(host, "0.0.0.0");
                StringBuilderUtils.trimSpaces(host);
                if (host.length() > 0 && host.charAt(0) != '#') {
                    blockedHosts.add(host.toString());
                }
            }
        } catch (IOException e) {
            FirebaseExceptionUtils.recordException2(e);
        }
    }

    /**
     * The url's host; null when the url has none.
     */
    public static String getHost(String url) throws URISyntaxException {
        return new URI(url).getHost();
    }
}
