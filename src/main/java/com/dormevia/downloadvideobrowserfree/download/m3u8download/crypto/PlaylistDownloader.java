/*
 * Downloads an HLS playlist into one output file. loadPlaylist reads the list on a background
 * task; for a master list, it resolves the variant after the highest BANDWIDTH entry and fetches
 * that list in turn. Otherwise downloadSegments queues one M3u8DownloadAsyntask per segment, and
 * each task appends its bytes to the output, decrypted with Crypto's AES cipher when a key exists.
 * Encrypted lists instead hand the queuing to KeyFetcher once the key arrives. The tasks and
 * KeyFetcher share lines, crypto, tasks, currentIndex and cancelled.
 */
package com.dormevia.downloadvideobrowserfree.download.m3u8download.crypto;

import android.os.AsyncTask;

import com.dormevia.downloadvideobrowserfree.download.callback.OnDecryptFinish;
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseExceptionUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PlaylistDownloader implements OnDecryptFinish {
    /**
     * Raw playlist lines, tags included, in file order. Segment tasks index into this list, so it
     * must not change while they run.
     */
    public final ArrayList lines;
    public final DownloadListener listener;
    public URL playlistUrl;
    public String outputName;
    public Crypto crypto;
    public String keyHex;
    /**
     * Checked only by the queuing loops. Running tasks stop only through cancel(true).
     */
    public boolean cancelled;
    public boolean hasError = false;
    public M3u8DownloadAsyntask currentTask;
    /**
     * Line index of the most recently queued segment. The task whose index equals it calls
     * onComplete.
     */
    public int currentIndex = 0;
    public final ArrayList tasks = new ArrayList();

    public PlaylistDownloader(String url, DownloadListener listener) throws MalformedURLException {
        this.playlistUrl = new URL(url);
        lines = new ArrayList();
        this.listener = listener;
    }

    /**
     * The argument becomes FetchPlaylist's playlistUrl string, which is later used as the output
     * path and as the onError argument. The list itself is read from the URL given to the
     * constructor.
     */
    public final void loadPlaylist(String url) {
        hasError = false;
        new FetchPlaylist().execute(new String[]{url, null});
    }

    /**
     * Turns a playlist line into a URL. A line starting with http stays as it is, // takes the
     * playlist's protocol, / is appended to the host root, and anything else, such as 1.ts, is
     * appended to the playlist's directory. A malformed result is recorded, and the method returns
     * null.
     */
    public static URL resolveUrl(PlaylistDownloader downloader, String line) {
        String url = line;
        if (!url.startsWith("http")) {
            if (url.startsWith("//")) {
                url = downloader.playlistUrl.getProtocol() + ":" + url;
            } else if (url.startsWith("/")) {
                String domain = url.substring(1);
                String baseUrl = getBaseUrl(downloader.playlistUrl);
                url = baseUrl + domain;
            } else {
                String parentUrl = getParentUrl(downloader.playlistUrl);
                url = parentUrl + url;
            }
        }
        URL segmentUrl = null;
        try {
            segmentUrl = new URL(url);
            return segmentUrl;
        } catch (Exception e) {
            FirebaseExceptionUtils.recordException2(e);

        }
        return null;
    }

    public static String getParentUrl(URL url) {
        String url_str = url.toString();
        // Keeps everything up to and including the last '/', so a path ending in list.m3u8 gives
        // its directory with a trailing slash.
        return url_str.substring(0, url_str.lastIndexOf('/') + 1);
    }

    /** A root-relative path resolves against the host's root, with the URL's port. */
    public static String getBaseUrl(URL url) {
        return url.getProtocol() + "://" + url.getAuthority() + "/";
    }

    public class FetchPlaylist extends AsyncTask {
        /**
         * Parse state for one list: whether any BANDWIDTH line was seen, the highest value so far,
         * and the index of the line after it, which is taken as the variant's URI.
         */
        public boolean isVariant = false;
        public long maxBandwidth = 0;
        public int bestIndex = 0;

        /**
         * Copies of the execute arguments: the output path string and the hex key, which may be
         * null.
         */
        public String playlistUrl;
        public String keyHex;

        @Override
        public final Object doInBackground(Object[] objects) {

            this.playlistUrl = ((String[]) objects)[0];
            this.keyHex = ((String[]) objects)[1];

            try {
                // Each line read is added to the shared lines list, and count tracks its index
                // there.
                BufferedReader in = new BufferedReader(new InputStreamReader(PlaylistDownloader.this.playlistUrl.openStream()));
                String str;
                int count = 0;
                while ((str = in.readLine()) != null) {

                    lines.add(str);

                    // a master playlist lists its variants with BANDWIDTH; remember the highest one
                    if (str.contains("BANDWIDTH")) {
                        isVariant = true;
                    }
                    if (isVariant && str.contains("BANDWIDTH")) {
                        try {
                            // Skip the 10 characters of "BANDWIDTH="; for example,
                            // "BANDWIDTH=1280000,RESOLUTION=..." parses 1280000; a value that
                            // ends the line is read to its end.
                            int idx = str.lastIndexOf("BANDWIDTH=") + 10;
                            int nextComma = str.indexOf(",", idx);
                            if (nextComma < 0 || nextComma < idx) {
                                nextComma = str.length();
                            }
                            long bandwidth = Long.parseLong(str.substring(idx, nextComma));
                            maxBandwidth = Math.max(bandwidth, maxBandwidth);
                            if (maxBandwidth == bandwidth) {
                                bestIndex = count + 1;
                            }
                        } catch (Exception e) {
                            FirebaseExceptionUtils.recordException2(e);
                        }
                    }
                    count++;
                }
                in.close();
            } catch (Exception e) {
                FirebaseExceptionUtils.recordException2(e);
                // A list that cannot be read ends the download as failed.
                hasError = true;
            }
            return isVariant;
        }

        @Override
        public final void onPostExecute(Object o) {
            // This is the downloader's own hasError, reset by loadPlaylist. The listener is given
            // the output path string.
            if (hasError) {
                listener.onError(playlistUrl);
                return;
            }
            boolean isVariant = (Boolean) o;
            if (!isVariant) {
                try {
                    downloadSegments(playlistUrl, keyHex);
                } catch (Exception e) {
                    FirebaseExceptionUtils.recordException2(e);
                }
                return;
            }
            try {
                // The new FetchPlaylist reads from the replaced playlistUrl, and lines is cleared
                // first so the variant's lines replace the master's. The output path and key
                // string pass on unchanged.
                URL url = resolveUrl(PlaylistDownloader.this, (String) lines.get(bestIndex));
                if (url != null) {
                    PlaylistDownloader.this.playlistUrl = url;
                    lines.clear();
                    new FetchPlaylist().execute(new String[]{playlistUrl, keyHex});
                } else {
                    // If the variant line cannot be resolved, the current lines are treated as the
                    // segment list.
                    try {
                        downloadSegments(playlistUrl, keyHex);
                    } catch (Exception e) {
                        FirebaseExceptionUtils.recordException2(e);
                    }
                }
            } catch (Exception e) {
                FirebaseExceptionUtils.recordException2(e);
            }
        }
    }

    /**
     * Queues one download task per segment in playlist order. Reaching an #EXT-X-KEY line with a
     * method other than NONE ends this method, and the segments are then queued only by
     * KeyFetcher. KeyFetcher runs only when no key was supplied and the key URI differs from the
     * current one.
     */
    public final void downloadSegments(String outputPath, String keyHex) throws MalformedURLException {
        this.outputName = outputPath;
        this.keyHex = keyHex;
        if (listener != null) {
            listener.onStart();
        }
        URL url = playlistUrl;
        String baseUrl = getParentUrl(playlistUrl);
        // A fresh Crypto on each call carries the key state shared with KeyFetcher and the segment
        // tasks. hexToBytes keeps only the low 16 bytes of a supplied hex key.
        Crypto crypto = new Crypto();
        crypto.keyProvided = false;
        crypto.url = url;
        crypto.downloader = this;
        if (keyHex != null) {
            crypto.key = Crypto.hexToBytes(keyHex);
            crypto.keyProvided = true;
        }
        this.crypto = crypto;
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.get(i);
            line = line.trim();
            if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                // A non-numeric value throws NumberFormatException out of this method, which the
                // FetchPlaylist caller records.
                crypto.mediaSequence = Long.parseLong(line.substring("#EXT-X-MEDIA-SEQUENCE:".length()).trim());
            }
            if (line.startsWith("#EXT-X-KEY")) {
                // METHOD=NONE: the segments are not encrypted, and are queued as they are
                if (line.contains("METHOD=NONE")) {
                    continue;
                }
                // encrypted stream: read the IV and key URI, then fetch the key before downloading
                URL keyBase = crypto.url;
                try {
                    // Takes the quoted URI attribute wherever it stands, so URI="k.key" gives
                    // k.key; a missing attribute or quote throws.
                    String keyUri = line.split("URI=\"")[1].split("\"")[0];
                    // The IV is the hex after "IV=0x", wherever the attribute stands; when it is
                    // absent, each segment's sequence number is its IV.
                    String[] ivParts = line.split("IV=0x");
                    crypto.iv = ivParts.length > 1 ? Crypto.hexToBytes(ivParts[1].split(",")[0].trim()) : null;
                    // Key URIs resolve like segment lines, but against crypto.url, which is the
                    // playlist URL at the moment of this call.
                    if (!crypto.keyProvided && !keyUri.equals(crypto.keyUrl)) {
                        if (keyUri.startsWith("http")) {
                            crypto.keyUrl = keyUri;
                        } else if (keyUri.startsWith("//")) {
                            crypto.keyUrl = keyBase.getProtocol() + ":" + keyUri;
                        } else if (keyUri.startsWith("/")) {
                            crypto.keyUrl = keyBase.getProtocol() + ":" + keyUri;
                            String domain = keyUri.substring(1);
                            crypto.keyUrl = Crypto.getBaseUrl(keyBase) + domain;
                        } else {
                            crypto.keyUrl = getParentUrl(keyBase) + keyUri;
                        }
                        // Key download and segment queuing continue on the new thread, and this
                        // method returns right after starting it.
                        new Thread(new KeyFetcher(crypto)).start();
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    FirebaseExceptionUtils.recordException2(e);
                    // No key can be fetched, so no segment is queued: the download ends as failed.
                    if (listener != null) {
                        listener.onError(outputName);
                    }
                }
                return;
            }
            if (line.length() > 0 && !line.startsWith("#")) {
                if (!line.startsWith("http")) {
                    if (line.startsWith("//")) {
                        line = playlistUrl.getProtocol() + ":" + line;
                    } else if (line.startsWith("/")) {
                        String domain = line.substring(1);
                        String baseUrl2 = getBaseUrl(playlistUrl);
                        line = baseUrl2 + domain;
                    } else {
                        line = baseUrl + line;
                    }
                    url = new URL(line);
                } else {
                    url = new URL(line);

                }
                // Stops queuing, while segments already queued go on running.
                if (this.cancelled)
                    break;
                // Execute() on the default serial executor runs the tasks one at a time in queue
                // order, so segments append to the file in playlist order.
                currentTask = new M3u8DownloadAsyntask(url, outputName, i, lines.size());
                currentTask.execute();
                tasks.add(currentTask);
                currentIndex = i;
            }
        }
    }

    /**
     * Sets cancelled, cancels tasks, and deletes the output file. Every stored task was executed
     * before being added, so its status stays RUNNING until it finishes, and each unfinished one
     * gets cancel(true). Errors are recorded and not thrown.
     */
    public final void cancelAndDelete(String outputPath) {
        try {
            File outputFile;
            this.cancelled = true;
            if (tasks != null && tasks.size() > 0) {
                for (int i = 0; i < tasks.size(); i++) {
                    if (((M3u8DownloadAsyntask) tasks.get(i)).getStatus().equals(AsyncTask.Status.RUNNING)) {
                        ((M3u8DownloadAsyntask) tasks.get(i)).cancel(true);
                    }
                }
                tasks.clear();

            }
            outputFile = new File(outputPath);
            if (outputFile.exists()) {
                outputFile.delete();
            }
        } catch (
                Exception e)

        {
            FirebaseExceptionUtils.recordException2(e);
        }

    }

    public final void setOutputName(String outputName) {
        this.outputName = outputName;
    }

    public final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Stops queuing segments and cancels the running ones; the output file stays.
     */
    public final void cancel() {
        this.cancelled = true;
        cancelTasks();
    }

    /**
     * A failing segment task also calls this, so one failure cancels the remaining segments. It
     * leaves cancelled unset, so a loop still queuing can add more tasks.
     */
    public final void cancelTasks() {
        if (tasks != null && tasks.size() > 0) {
            for (int i = 0; i < tasks.size(); i++) {
                if (tasks.get(i) != null && ((M3u8DownloadAsyntask) tasks.get(i)).getStatus().equals(AsyncTask.Status.RUNNING)) {
                    ((M3u8DownloadAsyntask) tasks.get(i)).cancel(true);
                }
            }
            tasks.clear();

        }
    }

    /**
     * Downloads one segment and appends it to the output file. When the key is ready, the segment
     * passes through the shared cipher on the way.
     */
    public class M3u8DownloadAsyntask extends AsyncTask<Void, Integer, Integer> {

        public final URL url;
        public final String outputPath;
        public final int segmentIndex;
        public final int segmentCount;
        public final byte[] buffer = new byte[512];
        /**
         * This segment's own failure, so a later segment's task cannot clear it before it is
         * reported.
         */
        public boolean hasError = false;

        public M3u8DownloadAsyntask(URL url, String outputPath, int segmentIndex, int segmentCount) {
            super();
            this.url = url;
            this.outputPath = outputPath;
            this.segmentIndex = segmentIndex;
            this.segmentCount = segmentCount;
        }

        @Override
        public final Integer doInBackground(Void[] objects) {
            hasError = false;
            try {
                InputStream inputStream;
                // With a key and an IV from the tag, the cipher is used as KeyFetcher initialised
                // it.
                if (crypto.key != null) {
                    if (crypto.iv == null) {
                        // The segment's sequence number: the list's first one plus the segments
                        // before it.
                        long sequence = crypto.mediaSequence;
                        // For example, with a media sequence of 100 and two segment lines before
                        // this one, the sequence is 102. Long.toHexString gives 66, which
                        // hexToBytes widens to a 16-byte big-endian IV.
                        for (int i = 0; i < segmentIndex; i++) {
                            String line = ((String) lines.get(i)).trim();
                            if (line.length() > 0 && !line.startsWith("#")) {
                                sequence++;
                            }
                        }
                        crypto.cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(crypto.key, "AES"),
                                new IvParameterSpec(Crypto.hexToBytes(Long.toHexString(sequence))));
                    }
                    // CipherInputStream removes the padding when the stream ends.
                    inputStream = new CipherInputStream(url.openStream(), crypto.cipher);
                } else {
                    inputStream = url.openStream();
                }
                FileOutputStream fileOutputStream = null;
                if (outputPath != null) {
                    File outputFile = new File(outputPath);
                    // Appends when the file already exists, so successive segments are
                    // concatenated, and the first segment creates the file.
                    fileOutputStream =
                            new FileOutputStream(outputPath, outputFile.exists());
                } else {
                    String urlStr = url.getPath();
                    int idx = urlStr.lastIndexOf('/');
                    // With no path, the file is named after the URL's last path component and is
                    // overwritten, not appended to.
                    fileOutputStream =
                            new FileOutputStream(urlStr.substring(idx + 1), false);
                }
                int bufLen;
                while ((bufLen = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, bufLen);
                }
                inputStream.close();
                fileOutputStream.close();

            } catch (FileNotFoundException ex) {
                ex.toString();
                hasError = true;
                FirebaseExceptionUtils.recordException2(ex);
            } catch (Exception ex) {
                hasError = true;
                FirebaseExceptionUtils.recordException2(ex);

            }
            // This result is passed to onPostExecute, which uses only the task's own fields.
            return segmentIndex;
        }


        @Override
        public final void onProgressUpdate(Integer[] values) {
            super.onProgressUpdate(values);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final void onPostExecute(Integer backgroundResult) {
            super.onPostExecute(backgroundResult);
            if (hasError) {
                // The output path is reported, and every running task is cancelled, so this is the
                // end of the download.
                listener.onError(outputPath);
                cancelTasks();
                return;

            }
            if (listener != null) {
                if (segmentIndex == currentIndex) {
                    listener.onComplete(outputPath);
                } else {
                    int newProgress = (100 * segmentIndex) / segmentCount;
                    listener.onProgress(newProgress, outputPath);
                }
            }
        }


        @Override
        public final void onCancelled() {
            super.onCancelled();
        }
    }


    /**
     * onStart comes from downloadSegments. onFileRenamed comes from KeyFetcher's thread, not the
     * main thread. onProgress, onComplete and most onError calls come on the main thread.
     */
    public interface DownloadListener {
        void onStart();

        void onProgress(int progress, String outputName);

        void onComplete(String outputName);

        void onFileRenamed(String oldOutputPath, String newOutputPath);

        void onError(String outputName);
    }

}
