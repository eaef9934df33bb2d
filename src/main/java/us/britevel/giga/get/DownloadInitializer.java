package us.britevel.giga.get;

import com.elbedex.videodownloadfree21.streams.io.SharpStream;

import java.net.HttpURLConnection;

/**
 * Asks the server for the current url's length and whether it takes ranges, then splits the url
 * in blocks (none when it can't be split) and starts the mission again to fetch them.
 */
public class DownloadInitializer extends Thread {
    public final DownloadMission mission;
    private volatile HttpURLConnection conn;

    public DownloadInitializer(DownloadMission mission) {
        this.mission = mission;
    }

    @Override
    public void run() {
        DownloadMission m = mission;
        try {
            conn = m.openConnection(m.urls[m.current], 0, -1);
            long length = conn.getContentLengthLong();
            boolean ranges = conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
            conn.disconnect();
            if (!m.running || isInterrupted()) return;
            m.unknownLength = length < 0;
            m.length = m.offsets[m.current] + Math.max(length, 0);
            if (length < 0 || !ranges) {
                m.blocks = new int[0];
            } else {
                m.blocks = new int[(int) ((length + DownloadMission.BLOCK_SIZE - 1) / DownloadMission.BLOCK_SIZE)];
                for (int i = 0; i < m.blocks.length; i++) m.blocks[i] = i;
            }
            m.fallbackResumeOffset = 0;
            m.done = m.offsets[m.current];
            // drop whatever the file holds past the urls already downloaded
            try (SharpStream file = m.storage.getStream()) {
                file.setLength(m.offsets[m.current]);
            }
            m.writeThisToFile();
            if (!m.running || isInterrupted()) return;
            m.running = false;
            DownloadMissionKt.start(m);
        } catch (Exception e) {
            if (m.running && !isInterrupted()) m.notifyError(e);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    @Override
    public void interrupt() {
        super.interrupt();
        HttpURLConnection c = conn;
        if (c != null) c.disconnect();
    }
}
