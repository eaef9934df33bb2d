package com.norlavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.norlavik.config.serverconf.Config_V1;
import com.norlavik.config.serverconf.GetConfigCallback;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> outcomes = new ArrayList<>();
    private HttpServer server;

    // the splash's GetConfigCallback; a failure ends the loader's endless retry at its first pause
    private final GetConfigCallback splashCallback = new GetConfigCallback() {
        @Override public void onSuccess() { outcomes.add("success"); }
        @Override public void onFailure() { outcomes.add("failure"); Thread.currentThread().interrupt(); }
    };

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        Config_V1.configText = "";
        ConfigManager.config = null;
        ReferrerInfo.usageType = "";
        RuleMatcher.rules = null;
    }

    private void store(String key, String json) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, DesCipher.encryptDes(json)).commit();
    }

    // the config server: answers the internet check, and the config as ConfigFetcher decodes it
    private void serve(String json) throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(json.getBytes("utf-8"));
        }
        byte[] body = DesCipher.encryptDes(Base64.encodeToString(zipped.toByteArray(), Base64.NO_WRAP)).getBytes("utf-8");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] reply = exchange.getRequestURI().getPath().equals("/config") ? body : new byte[0];
            exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        Config_V1.configText = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void theFetchedConfigIsStoredAndPicksTheSearchSource() throws Exception {
        serve("{\"usingY\":\"1\",\"usingSearchClient\":\"archive\"}");
        ConfigManager.appContext = app;
        new ConfigLoader(new ConfigManager(), splashCallback, e -> outcomes.add(e.toString())).run();

        assertEquals(List.of("success"), outcomes);
        assertEquals("1", Config_V1.loadConfig(app).getString("usingY"));
        assertEquals("yt", Config_V1.getSearchClient(app));
    }

    @Test
    public void withNoConfigAddressTheCachedConfigStaysAndTheSplashIsToldOfTheFailure() {
        store(app.getPackageName(), "{\"usingSearchClient\":\"archive\"}");
        ConfigManager.appContext = app;
        ConfigLoader loader = new ConfigLoader(new ConfigManager(), splashCallback, e -> outcomes.add(e.toString()));

        assertThrows(RuntimeException.class, loader::run);
        assertEquals(List.of("failure"), outcomes);
        assertEquals("archive", ConfigManager.config.optString("usingSearchClient"));
    }

    @Test
    public void aProxyOrDataCentreKeepsTheArchiveSourceUnlessTheConfigAllowsVpn() {
        ReferrerInfo.usageType = "DCH";
        store(app.getPackageName(), "{\"usingY\":\"1\"}");
        assertEquals("archive", Config_V1.getSearchClient(app));

        store(app.getPackageName(), "{\"usingY\":\"1\",\"allowIfVPN\":true}");
        assertEquals("yt", Config_V1.getSearchClient(app));
    }

    @Test
    public void aListedResultIsDroppedAndOthersAreKept() {
        store("listVD_", "{\"Y\":[{\"i\":\"vid42\",\"n\":\"\",\"u\":\"\"},{\"i\":\"\",\"n\":\"Leaked\",\"u\":\"\"}]}");

        assertTrue(Config_V1.isListedUrl(app, "vid42", "Holiday", "ch1", "Channel", "Channel"));
        assertTrue(Config_V1.isListedUrl(app, "vid7", "leaked trailer", "ch1", "Channel", "Channel"));
        assertFalse(Config_V1.isListedUrl(app, "vid7", "Holiday", "ch1", "Channel", "Channel"));
    }
}
