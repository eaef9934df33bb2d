/*
 * Offers two network helpers: a check of whether any network is connected, and an AsyncTask that
 * fetches a URL's text on a background thread and parses it as JSON. On the main thread, that task
 * then reads the source of the last entry in the object's videos list. Each failure along the way
 * is recorded with FirebaseExceptionUtils and is not rethrown, so callers see no exception.
 */
package com.dormevia.downloadvideobrowserfree.download.m3u8download.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseExceptionUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {
    /**
     * Returns true at the first network whose state is CONNECTED. It returns false when the
     * manager is null, when its list is null, or when no entry is connected.
     */
    public static boolean isNetworkAvailable(final Context context) {

        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (connectivityManager != null) {
            NetworkInfo networkInfo[] = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null) {
                for (int i = 0; i < networkInfo.length; i++) {
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public interface GetLink {
    }

    public static class getDataTask extends AsyncTask<String, Void, JSONObject> {

        @Override
        public final JSONObject doInBackground(String... uri) {
            BufferedReader reader = null;
            try {
                URL url = new URL(uri[0]);
                URLConnection conn = url.openConnection();
                reader = new BufferedReader(new InputStreamReader(
                        conn.getInputStream()));
                StringBuffer buffer = new StringBuffer();

                String line = "";
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                return new JSONObject(buffer.toString());
            } catch (Exception e) {
                FirebaseExceptionUtils.recordException2(e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        FirebaseExceptionUtils.recordException2(e);
                    }

                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(JSONObject jsonObject) {
            try {
                if (jsonObject == null) {
                    return;
                }
                // Takes the last element of videos.list. An empty list makes the index -1, so
                // getJSONObject throws and the catch below records it.
                JSONArray listSourceObject = jsonObject.getJSONObject("videos").getJSONArray("list");
                JSONObject count = null;
                count = listSourceObject.getJSONObject(listSourceObject.length() - 1);
                count.getString("source");
                // nothing is set to receive the link, so handing it on always fails
                throw new NullPointerException();
            } catch (Exception e) {
                FirebaseExceptionUtils.recordException2(e);
            }
        }

    }
}
