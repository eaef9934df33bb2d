/*
 * Loads the metadata JSON of one archive.org item by its identifier in doInBackground and turns it
 * into a Video whose streams are the item's mp4 files that have no private key. Height, size,
 * title, date and uploader are each read in their own try block, so a missing one leaves a default
 * instead of failing the load. A missing files array or metadata object, or an item with no such
 * mp4 file, fails the whole load. The Video and any exception travel together in a Result, which
 * runOnUIThread hands to the callback as success or error.
 */
package app.archive;

import android.net.Uri;

import com.pridedex.source1.common.model.Result;
import com.pridedex.source1.common.model.Stream;
import com.pridedex.source1.common.model.Video;
import com.pridedex.source1.common.util.JsoupExtension;
import com.elbedex.videodownloadfree21.utils.MultiThreadJava;
import com.pridedex.source1.common.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ArchiveMetadataTask implements MultiThreadJava.ExecuteCallback {
    public final String itemId;
    public final LoadCallback callback;

    public ArchiveMetadataTask(String itemId, LoadCallback callback) {
        this.itemId = itemId;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
        String id = itemId;
        Video video = null;
        Exception exception = null;
        try {
            // With a null or empty id no URL is built, and the id itself is passed to getBody.
            // Otherwise the metadata endpoint for that id is requested.
            String path = (id == null || id.isEmpty()) ? id : "https://archive.org/metadata/" + id;
            String source = JsoupExtension.getBody(path);
            JSONObject document = new JSONObject(source);
            JSONArray files = document.getJSONArray("files");
            ArrayList<Stream> streamList = new ArrayList<>();
            int i = 0;
            // The video's duration is taken from the last mp4 file found
            int duration = 0;
            // Checks every entry of files. An exception anywhere inside one entry, such as a
            // missing name, skips just that entry.
            while (i < files.length()) {
                JSONObject file = files.getJSONObject(i);
                try {
                    if (file.getString("name").endsWith(".mp4") && !file.has("private")) {
                        try {
                            // length is first read as a number and truncated, so 125.7 becomes
                            // 125. If that read fails or yields 0, the string form is parsed by
                            // Utils.getDuration instead.
                            duration = (int) file.getDouble("length");
                        } catch (Exception e) {
                            video = null;
                            e.printStackTrace();
                            duration = 0;
                        }
                        if (duration == 0) {
                            try {
                                duration = Utils.getDuration(file.getString("length"));
                            } catch (Exception e) {
                                video = null;
                                e.printStackTrace();
                                duration = 0;
                            }
                        }
                        String part = "";
                        try {
                            part = file.getString("name");
                        } catch (Exception e) {
                            video = null;
                            e.printStackTrace();
                        }
                        String fileName = part;
                        part = id;
                        if (part != null && !part.isEmpty()) {
                            if (fileName != null && !fileName.isEmpty()) {
                                part = Uri.encode(fileName);
                                fileName = "https://archive.org/download/" + id + "/" + part;
                            }
                        } else {
                            fileName = part;
                        }
                        String str = "";
                        try {
                            str = file.getString("height");
                        } catch (Exception e) {
                            video = null;
                            e.printStackTrace();
                        }
                        // A height of 720 gives 720p, and a missing height gives just p.
                        String quality = str + "p";
                        long byteLength = 0;
                        try {
                            // A missing or non-numeric size leaves the stream's byte length at 0.
                            byteLength = file.getLong("size");
                        } catch (Exception e) {
                            video = null;
                            e.printStackTrace();
                        }
                        streamList.add(new Stream("mp4", fileName, quality, byteLength, null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i++;
            }
            // Unlike the fields read below it, a missing metadata object is not caught here, so it
            // fails the whole load.
            JSONObject metadata = document.getJSONObject("metadata");
            String url = id;
            if (url != null && !url.isEmpty()) {
                url = "https://archive.org/details/" + url;
            }
            String title = "";
            try {
                title = metadata.getString("title");
            } catch (Exception e) {
                video = null;
                e.printStackTrace();
            }
            String thumbnail = id;
            if (thumbnail != null && !thumbnail.isEmpty()) {
                thumbnail = "https://archive.org/services/img/" + id;
            }
            String date = "";
            try {
                date = metadata.getString("publicdate");
            } catch (Exception e) {
                video = null;
                e.printStackTrace();
            }
            String uploader = "";
            try {
                uploader = metadata.getString("uploader");
            } catch (Exception e) {
                video = null;
                e.printStackTrace();
            }
            // Builds the Video with the duration from the loop, the collected streams and an empty
            // second list.
            video = new Video("archive.org", id, url, title, thumbnail, duration, "", date, "", uploader, "", 0, true, "", streamList, new ArrayList<>());
            // An item without a usable mp4 still fails here. The Video is already assigned, but
            // the thrown exception decides what the callback receives.
            if (video.videoStreams.isEmpty()) throw new Exception("There is no suitable video");
        } catch (Exception e) {
            exception = e;
        }
        // If the load fails before the Video is built, t is null. In every case, runOnUIThread
        // looks at the error field first.
        return new Result<>(video, exception);
    }

    @Override
    public final void runOnUIThread(Object obj) {
        Result<Video> result = (Result<Video>) obj;
        Exception error = result.error;
        // A set error wins even when a Video is present, as happens after the no-stream check.
        if (error == null) {
            callback.onSuccess(result.t);
        } else {
            callback.onError(error);
        }
    }
}
