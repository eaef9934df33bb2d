/*
 * Turns app calls into queued events and sends them in batches to the endpoint. Each track method
 * builds a small values object, and enqueue hands it to LogEventTask on one background thread,
 * which stores it and then calls flushEvents. flushEvents runs at most once per 30 seconds and is
 * gated by the sending flag. It reads up to 200 stored rows, sends them only when there are at
 * least 10, and deletes them after the server answers status 1. application and endpoint are
 * shared static state read during every flush.
 */
package com.aldevik.logeventlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.preference.PreferenceManager;

import com.aldevik.logeventlib.model.AppInfo;
import com.aldevik.logeventlib.model.Device;
import com.aldevik.logeventlib.model.Event;
import com.aldevik.logeventlib.model.Geo;
import android.app.Application;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogEventLibs {
    /**
     * Filled by LogEventTask from the advertising ID client when ad tracking isn't limited;
     * otherwise it stays empty. It is passed into Device.
     */
    public static String advertisingId = "";
    public static String endpoint = "";
    /**
     * A single worker thread, so tasks submitted through enqueue run one after another in
     * submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Checked and set at the start of flushEvents, so a call that arrives while an attempt is
     * under way does nothing.
     */
    public static boolean sending = false;
    /**
     * Time of the last attempt in milliseconds; starting at zero means the first flush is never
     * held back by the 30-second check.
     */
    public static long lastSendTime = 0;
    public static Application application;

    public static JSONObject buildDeviceInfo() {
        try {
            String brand = Build.BRAND;
            String model = Build.MODEL;
            String platformVersion = Build.VERSION.RELEASE;
            String language = Locale.getDefault().getLanguage();

            Device device = new Device(language, advertisingId);

            // Kiểm tra có phải lần đầu không
            SharedPreferences prefs = application.getSharedPreferences("PREF_LOG_EVENT_NAME", Context.MODE_PRIVATE);
            boolean isFirst = prefs.getBoolean("KEY_IS_FIRST_SEND", true);
            if (isFirst) {
                String deviceJson = new Gson().toJson(device);
                return new JSONObject(deviceJson);
            } else {
                JSONObject deviceJson = new JSONObject();
                deviceJson.put("pVer", device.getPlatformVersion());
                deviceJson.put("lang", device.getLanguage());
                return deviceJson;
            }
        } catch (Exception e) {
            // Any failure, including an unset application, gives an empty object, so the payload
            // can still be built.
            return new JSONObject();
        }
    }


    public static JSONObject buildGeoInfo() {
        try {
            // Missing country or proxy keys become empty strings in the Geo object.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
            String country = sharedPreferences.getString("country", "");
            String region = sharedPreferences.getString("region", "");
            String proxy = sharedPreferences.getString("proxy", "");
            Geo geo = new Geo(country, proxy);
            return new JSONObject(new Gson().toJson(geo));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static JSONObject buildAppInfo(Context context) {
        try {
            // Stays -1 when the package lookup fails, so appInfo always carries a version string.
            String appVersion = "-1";
            try {
                PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
                appVersion = "" + packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Empty until LogEventTask's referrer lookup has stored a value.
            String url = InstallReferrerUtil.getReferrerUrl(context);


            AppInfo appInfo = new AppInfo(appVersion, url);
            String appInfoJson = new Gson().toJson(appInfo);

            return new JSONObject(appInfoJson);
        } catch (Exception e) {
            return new JSONObject();
        }
    }


    public static void flushEvents() {
        if (!sending) {
            sending = true;
            long currentTime = System.currentTimeMillis();
            // Thời gian trôi qua tính bằng mili giây
            long timeElapsed = currentTime - lastSendTime;
            // 30 giây = 30000 mili giây
            if (timeElapsed >= 30000) {
                // Set before the read, so even a batch too small to send starts a new 30-second
                // window. For example, with 9 events stored at time T, the next send attempt comes
                // no earlier than T + 30000 ms.
                lastSendTime = System.currentTimeMillis();
                ArrayList<Event> events = new ArrayList<>();
                SQLiteDatabase db = DatabaseHelper.instance.getReadableDatabase();
                Cursor cursor = null;
                try {
                    // Takes the oldest 200 rows by id. A row whose value text isn't a JSON object
                    // throws and ends the loop, and the events read before it are kept.
                    cursor = db.query(EventConstants.TABLE_NAME, null, null, null, null, null, EventConstants.COLUMN_ID + " ASC", String.valueOf(200));
                    if (cursor.moveToFirst()) {
                        do {
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow(EventConstants.COLUMN_ID));
                            String timestamp = cursor.getString(cursor.getColumnIndexOrThrow(EventConstants.COLUMN_TIMESTAMP));
                            String name = cursor.getString(cursor.getColumnIndexOrThrow(EventConstants.COLUMN_NAME));
                            String values = cursor.getString(cursor.getColumnIndexOrThrow(EventConstants.COLUMN_VALUE));
                            Event event = new Event(id, timestamp, name, new JSONObject(values));
                            events.add(event);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) cursor.close();
                    // Closes the shared helper's database; later calls reopen it.
                    db.close();
                }

                // When fewer than 10 events are stored, they stay in the table for a later flush.
                if (events.size() < 10) {
                    sending = false;
                    return;
                }


                // Only @Expose fields of Event are serialized, and JSONObject fields go through
                // JSONObjectAdapter as nested JSON.
                Gson gson = new GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .registerTypeAdapter(JSONObject.class, new JSONObjectAdapter())
                        .create();

                ArrayList eventIdsToDelete = new ArrayList();
                for (Event ev : events) {
                    // deleteEvents later matches these strings against the id column after a
                    // successful send.
                    eventIdsToDelete.add(ev.level + "");
                }

                HttpURLConnection connection = null;
                String jsonData = "";
                try {

                    JSONObject jsonObject = new JSONObject();
                    // When no KEY_USER_ID is stored, a new random UUID is sent each time; this
                    // line doesn't save it.
                    jsonObject.put("userId", application.getSharedPreferences("PREF_LOG_EVENT_NAME", Context.MODE_PRIVATE).getString("KEY_USER_ID", UUID.randomUUID().toString()));
                    jsonObject.put("appId", application != null ? application.getPackageName() : "");
                    jsonObject.put("device", buildDeviceInfo());
                    jsonObject.put("appInfo", buildAppInfo(application));
                    jsonObject.put("geo", buildGeoInfo());
                    // Parsing the Gson text into a JSONArray makes the list nest as an array
                    // instead of a quoted string.
                    jsonObject.put("events", new JSONArray(gson.toJson(events)));
                    String input = jsonObject.toString();
                    // The order matters. The JSON is deflated and Base64-encoded, then triple-DES
                    // encrypted and Base64-encoded again, then URL-encoded because it travels as
                    // the data query parameter of a GET.
                    input = Utils.compress(input);
                    input = Utils.encrypt(input);
                    String urlString = LogEventLibs.endpoint + "?data=" + URLEncoder.encode(input, StandardCharsets.UTF_8.toString());
                    System.out.println(urlString);

                    URL url = new URL(urlString);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(30000);

                    jsonData = jsonObject.toString();

                    int responseCode = connection.getResponseCode();

                    // Cleared before the body is read, so the deleteEvents and flushEvents calls
                    // below see no attempt in progress.
                    sending = false;

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        // Read response
                        BufferedReader reader = null;
                        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                            reader = bufferedReader;

                            String line;
                            StringBuilder response = new StringBuilder();

                            while ((line = reader.readLine()) != null) {
                                response.append(line);
                            }

                            JSONObject jsonResponse = new JSONObject(response.toString());
                            // Only status 1 counts as accepted. Any other status, a non-200 code
                            // or an exception leaves the batch stored for a later attempt.
                            int status = jsonResponse.getInt("status");
                            if (status == 1) {
                                DatabaseHelper.instance.deleteEvents(eventIdsToDelete);
                                lastSendTime = System.currentTimeMillis();
                                flushEvents();
                                // Lưu flag
                                application.getSharedPreferences("PREF_LOG_EVENT_NAME", Context.MODE_PRIVATE)
                                        .edit()
                                        .putBoolean("KEY_IS_FIRST_SEND", false)
                                        .commit();
                            }

                        }
                        sending = false;
                    }

                } catch (Exception e) {
                    sending = false;
                    e.getMessage();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            } else {
                sending = false;
            }

        }
    }

    public static void enqueue(Event event) {
        // Kind 0 tells LogEventTask to store the event and then try a flush.
        LogEventTask task = new LogEventTask(event, 0);
        executor.execute(task);
    }

    public static void trackView(String screenView, String viewName, String extraData) {
        try {
            JSONObject values = new JSONObject();
            values.put("id", screenView);
            values.put("s", viewName);
            // t is v here and a in trackAction; both methods use the event name de.
            values.put("t", "v");
            values.put("e", extraData);
            Event event = new Event("de", values);
            enqueue(event);
        } catch (Exception e) {
        }
    }

    public static void trackAction(String action, String target, String value) {
        try {
            JSONObject values = new JSONObject();
            values.put("id", action);
            values.put("s", target);
            values.put("t", "a");
            values.put("e", value);
            Event event = new Event("de", values);
            enqueue(event);
        } catch (Exception e) {
        }
    }

    public static void trackGoalSuccess(String goalId, String value) {
        try {
            JSONObject values = new JSONObject();
            values.put("id", goalId);
            values.put("s", value);
            // Goal success and failure send the same id and s values, under gls and glf
            // respectively.
            Event event = new Event("gls", values);
            enqueue(event);
        } catch (Exception e) {
        }
    }

    public static void trackGoalFailure(String goalId, String value) {
        try {
            JSONObject values = new JSONObject();
            values.put("id", goalId);
            values.put("s", value);
            Event event = new Event("glf", values);
            enqueue(event);
        } catch (Exception e) {
        }
    }

    public static void trackActivityOpened(String activityName) {
        try {
            // Keeps only the last dot-separated part; for example, a.b.MainActivity becomes
            // MainActivity.
            if (activityName.contains(".")) {
                String[] arr = activityName.split("\\.");
                activityName = arr[arr.length - 1];
            }
            JSONObject values = new JSONObject();
            values.put("n", activityName);
            Event event = new Event("oac", values);
            enqueue(event);
        } catch (Exception e) {
        }
    }

    public static void trackPageEvent(String eventName, String entryPoint, String data) {
        try {
            JSONObject values = new JSONObject();
            values.put("id", eventName);
            values.put("s", entryPoint);
            values.put("e", data);
            Event event = new Event("poe", values);
            enqueue(event);
        } catch (Exception e) {
        }
    }

    /** A video download, with the search source it came from. */
    public static void dVideo(String id, String source) {
        try {
            JSONObject values = new JSONObject();
            values.put("id", id);
            values.put("s", source);
            enqueue(new Event("dv", values));
        } catch (Exception e) {
        }
    }

    /** An audio download, with the search source it came from. */
    public static void dAudio(String id, String source) {
        try {
            JSONObject values = new JSONObject();
            values.put("id", id);
            values.put("s", source);
            enqueue(new Event("da", values));
        } catch (Exception e) {
        }
    }
}
