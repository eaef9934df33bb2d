/*
 * Runs an archive.org search for movies matching a free-text query and turns each hit on the first
 * page of up to 30 into a Video. Each Video gets identifier, page and thumbnail URLs, a title, a
 * publish date and a download count, but no streams and a duration of 0. doInBackground returns
 * the list and any exception as a Result, and runOnUIThread passes it to the callback.
 */
package app.archive;

import android.net.Uri;

import com.pridedex.source1.common.model.Result;
import com.pridedex.source1.common.model.Stream;
import com.pridedex.source1.common.model.Video;
import com.pridedex.source1.common.util.JsoupExtension;
import com.elbedex.videodownloadfree21.utils.MultiThreadJava;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ArchiveSearchTask implements MultiThreadJava.ExecuteCallback {
    public final String query;
    public final LoadCallback callback;

    public ArchiveSearchTask(String query, LoadCallback callback) {
        this.query = query;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
        // The encoded query is placed inside parentheses in both the user_query and client_url
        // parameters. For example, cat videos becomes cat%20videos in each.
        String encodedQuery = Uri.encode(query);
        String path = "https://archive.org/services/search/beta/page_production/?user_query=%28" + encodedQuery + "%29+AND+mediatype%3A%28movies%29&hits_per_page=30&page=1&aggregations=false&client_url=https%3A%2F%2Farchive.org%2Fsearch%3Fquery%3D%2528" + encodedQuery + "%2529%2BAND%2Bmediatype%253A%2528movies%2529";
        List<Video> list = new ArrayList<>();
        Exception exception = null;
        try {
            String source = JsoupExtension.getBody(path);
            // A missing level anywhere in response.body.hits.hits throws and fails the whole
            // search.
            JSONArray items = new JSONObject(source).getJSONObject("response").getJSONObject("body").getJSONObject("hits").getJSONArray("hits");
            for (int i = 0; i < items.length(); i++) {
                // A hit without fields is not caught per item. It ends the loop and records the
                // exception, while the Videos already added stay in the list.
                JSONObject item = items.getJSONObject(i).getJSONObject("fields");
                String title;
                String url;
                String date;
                int viewCount;
                int duration = 0;
                ArrayList<Stream> videoStreams = new ArrayList<>();
                ArrayList<Stream> audioStreams = new ArrayList<>();
                String identifier = "";
                try {
                    identifier = item.getString("identifier");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                url = identifier;
                if (url != null && !url.isEmpty()) {
                    url = "https://archive.org/details/" + url;
                }
                title = "";
                try {
                    // Slashes become backslashes and colons become hyphens, so A/B: C gives A\B-
                    // C.
                    title = item.getString("title").replace("/", "\\").replace(":", "-");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String thumbnail = identifier;
                if (thumbnail != null && !thumbnail.isEmpty()) {
                    thumbnail = "https://archive.org/services/img/" + thumbnail;
                }
                date = "";
                try {
                    date = item.getString("publicdate");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                viewCount = 0;
                try {
                    // A missing or non-numeric downloads value leaves the count at 0.
                    viewCount = item.getInt("downloads");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                list.add(new Video("archive.org", identifier, url, title, thumbnail, duration, "", date, "", "", "", viewCount, true, "", videoStreams, audioStreams));
            }
        } catch (Exception e) {
            exception = e;
        }
        return new Result<>(list, exception);
    }

    @Override
    public final void runOnUIThread(Object obj) {
        Result<List<Video>> result = (Result<List<Video>>) obj;
        Exception error = result.error;
        // A set error wins, so a partly filled list never reaches onSuccess.
        if (error == null) {
            callback.onSuccess(result.t);
        } else {
            callback.onError(error);
        }
    }
}
