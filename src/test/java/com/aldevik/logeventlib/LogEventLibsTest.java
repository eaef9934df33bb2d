package com.aldevik.logeventlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogEventLibsTest {
    private HttpServer server;
    private final List<String> received = new ArrayList<>();
    private int status = 1;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log", exchange -> {
            received.add(exchange.getRequestURI().getRawQuery());
            byte[] body = ("{\"status\":" + status + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        LogEventLibs.application = app;
        LogEventLibs.endpoint = "http://127.0.0.1:" + server.getAddress().getPort() + "/log";
        DatabaseHelper.instance = null;
        new LogEventTask(app, 1).run();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void trackTenActions() throws Exception {
        for (int i = 0; i < 9; i++) {
            LogEventLibs.trackAction("click_" + i, "home", "v");
        }
        LogEventLibs.executor.submit(() -> { }).get();
        // the first flush restarts the 30-second clock; let the tenth event find it run out
        LogEventLibs.lastSendTime = 0;
        LogEventLibs.trackAction("click_9", "home", "v");
        LogEventLibs.executor.submit(() -> { }).get();
    }

    // a connection of its own: the code closes the helper's database after each flush
    private long storedEvents() {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("events.db").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(db, "Event");
        }
    }

    @Test
    public void tenStoredEventsAreSentAndClearedWhenTheServerAccepts() throws Exception {
        trackTenActions();

        assertEquals(1, received.size());
        JSONObject sent = new JSONObject(decode(received.get(0)));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), sent.getString("appId"));
        JSONArray events = sent.getJSONArray("events");
        assertEquals(10, events.length());
        assertEquals("de", events.getJSONObject(0).getString("n"));
        assertEquals("click_0", events.getJSONObject(0).getJSONObject("v").getString("id"));
        assertEquals(0, storedEvents());
    }

    @Test
    public void eventsStayStoredWhenTheServerRefuses() throws Exception {
        status = 0;
        trackTenActions();

        assertEquals(1, received.size());
        assertEquals(10, storedEvents());
    }

    // data = Base64(3DES(Base64(deflate(json)))), as LogEventLibs.flushEvents builds it
    private static String decode(String query) throws Exception {
        String data = URLDecoder.decode(query.substring("data=".length()), "UTF-8");
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("md5").digest("YOUR_ENCRYPTION_KEY".getBytes(StandardCharsets.UTF_8)), 24);
        System.arraycopy(key, 0, key, 16, 8);
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"), new IvParameterSpec(new byte[8]));
        byte[] compressed = Base64.getDecoder().decode(cipher.doFinal(Base64.getDecoder().decode(data)));
        Inflater inflater = new Inflater();
        inflater.setInput(compressed);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!inflater.finished()) {
            out.write(buffer, 0, inflater.inflate(buffer));
        }
        return out.toString("UTF-8");
    }
}
