package com.elvarel.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.elvarel.helper.DatabaseHelper;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.Inflater;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ElvaRelUtilsTest {
    private HttpServer server;
    private final List<String> received = new ArrayList<>();
    private int status = 1;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ar", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = ("{\"status\":" + status + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        DatabaseHelper.instance = null;
        ElvaRelUtils.init(app, "http://127.0.0.1:" + server.getAddress().getPort() + "/ar");
        waitFor(() -> DatabaseHelper.instance != null);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    // a connection of its own: the code closes the helper's database after each upload
    private long storedRows() {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("ar.db").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(db, "E");
        }
    }

    private void logBannerRevenue() throws Exception {
        ResponseInfo info = new ResponseInfo("resp-1", "AdMobAdapter", new Bundle(),
                new AdapterResponseInfo("AdMobAdapter", "AdMob Network", "5450213213286189855", "AdMob (default)", "5450213213286189855", new Bundle(), 120L));
        ElvaRelUtils.logAdRevenueEvent(app, new AdValue(1, "USD", 2500L), info, "banner", "banner_files");
    }

    @Test
    public void anEventLoggedAfterTheWaitIsPostedWithItsRevenueAndCleared() throws Exception {
        ElvaRelUtils.INSTANCE.setLastUploadTime(0L);
        logBannerRevenue();
        waitFor(() -> !received.isEmpty() && storedRows() == 0);

        JSONObject sent = new JSONObject(decode(received.get(0)));
        assertEquals(app.getPackageName(), sent.getJSONObject("app_info").getString("appId"));
        JSONObject revenue = sent.getJSONArray("revenue_data").getJSONObject(0);
        assertEquals(2500L, revenue.getLong("valueMicros"));
        assertEquals("USD", revenue.getString("currencyCode"));
        assertEquals("banner_files", revenue.getString("adPosition"));
        assertEquals("AdMob Network", revenue.getString("adSourceName"));
    }

    @Test
    public void anEventWithinThirtySecondsOfInitIsOnlyStored() throws Exception {
        logBannerRevenue();
        waitFor(() -> storedRows() == 1);
        Thread.sleep(300);

        assertEquals(0, received.size());
        assertEquals(1, storedRows());
    }

    @Test
    public void rowsStayWhenTheServerRefuses() throws Exception {
        status = 0;
        ElvaRelUtils.INSTANCE.setLastUploadTime(0L);
        logBannerRevenue();
        waitFor(() -> !received.isEmpty() && !ElvaRelUtils.INSTANCE.getUploadInProgress());

        assertEquals(1, storedRows());
    }

    private interface Condition {
        boolean holds() throws Exception;
    }

    private static void waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    // the database file appears with the first stored row
    private static boolean holds(Condition condition) {
        try {
            return condition.holds();
        } catch (Exception e) {
            return false;
        }
    }

    // the body is URLEncode(encrypt(compress(json))), as uploadPendingEvents builds it
    private static String decode(String body) throws Exception {
        String compressed = Utils.decrypt(URLDecoder.decode(body, "UTF-8"));
        Inflater inflater = new Inflater();
        inflater.setInput(Base64.getDecoder().decode(compressed));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!inflater.finished()) {
            out.write(buffer, 0, inflater.inflate(buffer));
        }
        return out.toString("UTF-8");
    }
}
