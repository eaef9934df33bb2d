package us.britevel.giga.get;

import com.elbedex.videodownloadfree21.streams.io.SharpStream;

import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Fetches the current url in one request, for servers that give no length or take no ranges. It
 * goes on from fallbackResumeOffset when the server answers the range, else from the start.
 */
public class DownloadRunnableFallback extends Thread {
    public final DownloadMission mission;
    private volatile HttpURLConnection conn;

    public DownloadRunnableFallback(DownloadMission mission) {
        this.mission = mission;
    }

    @Override
    public void run() {
        DownloadMission m = mission;
        long start = m.unknownLength ? 0 : m.fallbackResumeOffset;
        // paused after the last byte: nothing is left to fetch
        if (start > 0 && m.offsets[m.current] + start >= m.length) {
            m.notifyFinished();
            return;
        }
        try (SharpStream file = m.storage.getStream()) {
            conn = m.openConnection(m.urls[m.current], start > 0 ? start : -1, -1);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) start = 0;
            m.done = m.offsets[m.current] + start;
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[DownloadMission.BUFFER_SIZE];
                file.seek(m.offsets[m.current] + start);
                int read;
                while (m.running && !isInterrupted() && (read = in.read(buffer)) > 0) {
                    file.write(buffer, 0, read);
                    start += read;
                    m.fallbackResumeOffset = start;
                    m.notifyProgress(read);
                }
            }
            if (!m.running || isInterrupted()) return;
            if (m.unknownLength) m.length = m.offsets[m.current] + start;
        } catch (Exception e) {
            if (m.running && !isInterrupted()) m.notifyError(e);
            return;
        } finally {
            if (conn != null) conn.disconnect();
        }
        if (m.running) m.notifyFinished();
    }

    @Override
    public void interrupt() {
        super.interrupt();
        HttpURLConnection c = conn;
        if (c != null) c.disconnect();
    }
}
