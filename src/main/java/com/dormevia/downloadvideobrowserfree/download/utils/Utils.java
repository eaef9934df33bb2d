/*
 * Queues video downloads with OkDownload. downloadVideo picks a free file name in the configured
 * download folder and adds site-specific request headers. It then builds a DownloadTask and hands
 * it to DownloadUtil.addVideoDownload. A name counts as taken if the file exists on disk or
 * isAlreadyDownloading finds the same path among the running DownloadService items. isAudioFile
 * sorts URLs by extension substring, and getDataTask fetches a URL body in the background and
 * parses it as JSON.
 */
package com.dormevia.downloadvideobrowserfree.download.utils;

import android.os.AsyncTask;
import android.util.ArrayMap;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.liulishuo.okdownload.DownloadTask;
import com.dormevia.downloadvideobrowserfree.R;
import com.dormevia.downloadvideobrowserfree.download.DownloadItem;
import com.dormevia.downloadvideobrowserfree.download.service.DownloadService;
import com.dormevia.downloadvideobrowserfree.download.service.DownloadUtil;
import com.dormevia.downloadvideobrowserfree.helper.SharedPreferencesHelper;
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseExceptionUtils;
import com.dormevia.downloadvideobrowserfree.model.entity.VideoItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {

    public interface GetLink {
    }

    public static void downloadVideo(FragmentActivity activity, SharedPreferencesHelper sharedPreferencesHelper, VideoItem video, String cookie) {
        // URLs that point at local files are skipped: no directory, task or toast is created.
        if (video.getUrl().contains("file://")) {
            return;
        }
        File downloadDir = new File(sharedPreferencesHelper.getDownloadLocation());
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }

        // replace removes every occurrence, not just a suffix, so "a.mp4.mp3" becomes "a" and
        // "x.mp4y" becomes "xy".
        String videoName = toFileName(video.getName()).replace(".mp4", "");
        videoName = videoName.replace(".mp3", "");
        // strip a trailing "(n)" counter from the name
        if (videoName.endsWith(")")) {
            // Trace for "clip(12)": dropping ")" gives "clip(12", the loop strips the digits to
            // "clip(", and the check below yields "clip". "clip(a)" keeps its name because
            // "clip(a" does not end with "(".
            String lastChar = videoName.substring(0, videoName.length() - 1);
            while (lastChar.charAt(lastChar.length() - 1) >= '0' && lastChar.charAt(lastChar.length() - 1) <= '9') {
                lastChar = lastChar.substring(0, lastChar.length() - 1);
            }
            if (lastChar.endsWith("(")) {
                videoName = lastChar.substring(0, lastChar.length() - 1);
            }
        }
        String downloadPath = sharedPreferencesHelper.getDownloadLocation();
        if (!downloadPath.endsWith("/")) {
            downloadPath = downloadPath + "/";
        }
        // Type 1 always saves as mp4, whatever extension the item carried.
        if (video.getType() == 1) {
            video.setExtension("mp4");
        }
        String extension = toFileName(video.getExtension());
        String path = downloadPath + videoName + "." + extension;
        File file = new File(path);
        // If "clip.mp4" is taken, the loop tries "clip(1).mp4", "clip(2).mp4" and so on, and stops
        // at the first free path. videoName takes the counter so the file name set below matches
        // the checked path.
        if (file.exists() || isAlreadyDownloading(path)) {
            int c = 1;
            while (true) {
                path = downloadPath + videoName + "(" + c + ")." + extension;
                file = new File(path);
                if (file.exists() || isAlreadyDownloading(path)) {
                    c++;
                } else {
                    videoName = videoName + "(" + c + ")";
                    break;
                }
            }
        }
        video.setFileName(videoName + "." + extension);
        // Only the two matched sites get headers; any other page gets an empty map.
        ArrayMap<String, List<String>> headers = new ArrayMap<>();
        if (video.getPageUrl().contains("tiktok.com")) {
            headers.put("Referer", Collections.singletonList("https://www.tiktok.com/"));
            headers.put("Cookie", Collections.singletonList(cookie));
        }
        if (video.getPageUrl().contains("erome.com")) {
            headers.put("Referer", Collections.singletonList("https://www.erome.com/"));
        }

        String url = video.getUrl();
        // Progress callbacks come at most every 30 ms over up to five connections.
        // setPassIfAlreadyCompleted(false) makes the download run even if an identical task
        // already completed.
        DownloadTask task = new DownloadTask.Builder(url, downloadDir)
                .setFilename(video.getFileName())
                .setMinIntervalMillisCallbackProcess(30)
                .setConnectionCount(5)
                .setPassIfAlreadyCompleted(false)
                .setHeaderMapFields(headers)
                .build();

        DownloadUtil.addVideoDownload(video, task, activity);

        Toast.makeText(activity, activity.getString(R.string.start_downloads), Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces both path separators with "_" so a name cannot point into another folder, and turns
     * "." or ".." into "_" or "__". A null name is returned as null.
     */
    private static String toFileName(String name) {
        if (name == null) {
            return null;
        }
        String result = name.replace('/', '_').replace('\\', '_');
        if (result.equals(".") || result.equals("..")) {
            result = result.replace('.', '_');
        }
        return result;
    }

    /**
     * Compares the exact path string with each DownloadItem's getFilePath. With no running service
     * it answers false.
     */
    public static boolean isAlreadyDownloading(String s) {
        DownloadService service = DownloadUtil.service;
        List<?> list;
        if (service != null) {
            list = service.items;
        } else {
            list = new ArrayList();
        }
        for (int i = 0; i < list.size(); i++) {
            if (s.equals(((DownloadItem) list.get(i)).getFilePath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * This is a case-sensitive substring test anywhere in the URL, so "a.m3u8" matches through
     * ".m3u" and "x.MP3" does not match.
     */
    public static boolean isAudioFile(String url) {
        return (url.contains(".mp3")) || (url.contains(".ogg")) || (url.contains(".m3u")
                || (url.contains(".wav")) || (url.contains(".m4a")) || (url.contains(".oga")));
    }
    public static class getDataTask extends AsyncTask {


        @Override
        public final Object doInBackground(Object[] params) {
            // The first parameter must be the URL string. Lines are joined without separators
            // before the whole body is parsed as one JSON object. Any failure is recorded and
            // yields null.
            String[] s = (String[]) params;
            BufferedReader br = null;

            try {
                URL url = new URL(s[0]);
                URLConnection urlcon = url.openConnection();
                br = new BufferedReader(new InputStreamReader(urlcon.getInputStream()));
                StringBuffer sb = new StringBuffer();
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                JSONObject json = new JSONObject(sb.toString());
                return json;
            } catch (Exception ex) {
                FirebaseExceptionUtils.recordException2(ex);
            } finally {
                // The reader is closed on both success and error paths, and a failure while
                // closing is only recorded.
                if (br != null) {
                    try {
                        br.close();
                    } catch (Exception ex) {
                        FirebaseExceptionUtils.recordException2(ex);
                    }
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object s) {
            JSONObject json = (JSONObject) s;
            // A null result from a failed fetch or parse is ignored here.
            if (null == json) return;
            try {
                JSONArray arr = json.getJSONObject("videos").getJSONArray("list");
                JSONObject chosen = arr.getJSONObject(arr.length() - 1);
                chosen.getString("source");
                // always fails and is recorded below
                throw new NullPointerException();
            } catch (Exception ex) {
                FirebaseExceptionUtils.recordException2(ex);
            }
        }

    }
}
