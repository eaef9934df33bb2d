/*
 * Runs on its own thread to download the 16-byte AES key named by crypto.keyUrl and to build a
 * Bouncy Castle AES/CBC decrypting cipher from it. It then renames the output from .mp4 to .ts and
 * queues one PlaylistDownloader segment task per segment line. It works on the downloader through
 * the shared Crypto object, writing key, cipher, outputName, currentTask, tasks and currentIndex,
 * all of which the segment tasks read. If the key download fails, the error is reported on the
 * main thread and nothing is queued.
 */
package com.dormevia.downloadvideobrowserfree.download.m3u8download.crypto;

import android.os.Handler;
import android.os.Looper;

import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseExceptionUtils;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.Security;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

class KeyFetcher implements Runnable {
    public final Crypto crypto;

    public KeyFetcher(Crypto paramCrypto) {
        this.crypto = paramCrypto;
    }

    @Override
    public final void run() {

        try {
            this.crypto.key = new byte[16];
            URL e = new URL(this.crypto.keyUrl);
            URLConnection urlConnection = e.openConnection();
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            int count = 0;
            // Reads until 16 bytes have arrived or the stream ends. A stream shorter than 16 bytes
            // leaves the rest of the key unfilled.
            for (; count < 16; ) {
                int remain = this.crypto.key.length - count;
                int downloaded = in.read(this.crypto.key, count, remain);
                if (downloaded == -1) {
                    break;
                }
                count += downloaded;
            }
            in.close();
        } catch (Exception e) {
            FirebaseExceptionUtils.recordException2(e);
            // Without the key no segment can be read: the download ends as a failed segment ends
            // it, on the main thread.
            PlaylistDownloader downloader = this.crypto.downloader;
            new Handler(Looper.getMainLooper()).post(() -> downloader.listener.onError(downloader.outputName));
            return;
        }

        Security.addProvider(new BouncyCastleProvider());
        try {
            SecretKeySpec keySpec = new SecretKeySpec(this.crypto.key, "AES");
            this.crypto.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
            // With no IV from the key tag, a zeroed placeholder is used here, because each segment
            // task re-initialises the cipher with its own sequence-number IV.
            this.crypto.cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(this.crypto.iv != null ? this.crypto.iv : new byte[16]));
        } catch (Exception e) {
            FirebaseExceptionUtils.recordException2(e);
        }

        // the key is ready: save as .ts and start the segment downloads
        PlaylistDownloader downloader = this.crypto.downloader;
        ArrayList lines = downloader.lines;
        try {
            String oldName = downloader.outputName;
            // For example, video.mp4 becomes video.ts. The listener hears of the rename before any
            // segment is queued.
            String newName = downloader.outputName = oldName.replace(".mp4", ".ts");
            downloader.listener.onFileRenamed(oldName, newName);
            for (int i = 0; i < lines.size(); i++) {
                String line = ((String) lines.get(i)).trim();
                // A segment line is any non-empty line not starting with #. It resolves as in
                // resolveUrl: http lines stay as they are, // lines take the playlist's protocol,
                // / lines go against the host root, and the rest go against the playlist's
                // directory.
                if (!line.startsWith("#EXT-X-KEY") && line.length() > 0 && !line.startsWith("#")) {
                    URL url;
                    if (!line.startsWith("http")) {
                        if (line.startsWith("//")) {
                            url = new URL(downloader.playlistUrl.getProtocol() + ":" + line);
                        } else if (line.startsWith("/")) {
                            String domain = line.substring(1);
                            url = new URL(PlaylistDownloader.getBaseUrl(downloader.playlistUrl) + domain);
                        } else {
                            url = new URL(PlaylistDownloader.getParentUrl(downloader.playlistUrl) + line);
                        }
                    } else {
                        url = new URL(line);
                    }
                    // Cancellation stops further queuing, but tasks already queued are left to the
                    // cancel methods.
                    if (downloader.cancelled) {
                        return;
                    }
                    // Each task gets its line index and the total line count. The last index
                    // queued, held in currentIndex, decides which task reports completion.
                    downloader.currentTask = downloader.new M3u8DownloadAsyntask(url, downloader.outputName, i, lines.size());
                    downloader.currentTask.execute();
                    downloader.tasks.add(downloader.currentTask);
                    downloader.currentIndex = i;
                }
            }
        } catch (Exception e) {
            FirebaseExceptionUtils.recordException2(e);
        }
    }
}
