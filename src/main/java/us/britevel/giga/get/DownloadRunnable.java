package us.britevel.giga.get;

import com.elbedex.videodownloadfree21.streams.io.SharpStream;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * One of the threads that fetch the blocks of the current url, a block per request, until no
 * block is left.
 */
public class DownloadRunnable extends Thread {
    public final DownloadMission mission;
    public final int id;
    private volatile HttpURLConnection conn;

    public DownloadRunnable(DownloadMission mission, int id) {
        this.mission = mission;
        this.id = id;
    }

    @Override
    public void run() {
        DownloadMission m = mission;
        try (SharpStream file = m.storage.getStream()) {
            int block;
            while (m.running && !isInterrupted() && (block = m.nextBlock()) >= 0) {
                long start = (long) block * DownloadMission.BLOCK_SIZE;
                long size = m.blockLength(block);
                conn = m.openConnection(m.urls[m.current], start, start + size - 1);
                long written;
                try (InputStream in = conn.getInputStream()) {
                    written = write(in, file, m.offsets[m.current] + start);
                } finally {
                    conn.disconnect();
                }
                if (!m.running || isInterrupted()) return;
                if (written != size) throw new IOException("Block " + block + ": " + written + " of " + size + " bytes");
                m.blockDone(block);
            }
        } catch (Exception e) {
            if (m.running && !isInterrupted()) m.notifyError(e);
            return;
        }
        if (m.running) m.notifyFinished();
    }

    /** Copies what the stream gives into the file from position on, counting it as done. */
    private long write(InputStream in, SharpStream out, long position) throws IOException {
        byte[] buffer = new byte[DownloadMission.BUFFER_SIZE];
        out.seek(position);
        long total = 0;
        int read;
        while (mission.running && !isInterrupted() && (read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
            total += read;
            mission.notifyProgress(read);
        }
        return total;
    }

    @Override
    public void interrupt() {
        super.interrupt();
        HttpURLConnection c = conn;
        if (c != null) c.disconnect();
    }
}
