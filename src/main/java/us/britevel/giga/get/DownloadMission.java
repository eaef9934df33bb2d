package us.britevel.giga.get;

import android.os.Handler;

import com.elbedex.videodownloadfree21.streams.io.StoredFileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import us.britevel.giga.postprocessing.Postprocessing;

/**
 * A download in progress. Its urls are downloaded one after the other into the same file (url i
 * from offsets[i] on). A url whose server takes ranges is split in blocks of BLOCK_SIZE that up
 * to threadCount threads fetch; otherwise one thread fetches it whole. Its state is written to
 * metadata, so it survives pauses and restarts. start() and pause() are in DownloadMissionKt.
 */
public class DownloadMission extends Mission {
    private static final long serialVersionUID = 1L;

    public static final int BLOCK_SIZE = 512 * 1024;
    public static final int BUFFER_SIZE = 64 * 1024;

    // messages to the handler, as DownloadManagerService reads them
    public static final int MESSAGE_RUNNING = 0;
    public static final int MESSAGE_PAUSED = 1;
    public static final int MESSAGE_FINISHED = 2;
    public static final int MESSAGE_ERROR = 3;

    // error codes besides HTTP status codes; -1 is no error
    public static final int ERROR_FILE_CREATION = 1001;
    public static final int ERROR_UNKNOWN_EXCEPTION = 1002;
    public static final int ERROR_UNKNOWN_HOST = 1005;
    public static final int ERROR_CONNECT_HOST = 1006;
    public static final int ERROR_TIMEOUT = 1012;
    public static final int ERROR_RESOURCE_GONE = 1013;

    public String[] urls;
    /** Index of the url being downloaded; urls.length once all are. */
    public int current;
    public long[] offsets;
    /** Blocks of the current url: the block's number while pending, -1 once written. */
    public int[] blocks;
    public long done;
    public long nearLength;
    public long fallbackResumeOffset;
    public boolean unknownLength;
    public int threadCount = 3;
    /** 0 post-processing not run, 1 running, 2 done. */
    public int psState;
    public Postprocessing psAlgorithm;
    public MissionRecoveryInfo[] recoveryInfo;
    public int errCode = -1;
    public Exception errObject;

    public transient volatile boolean running;
    public transient int finishCount;
    public transient boolean[] blockFlags;
    public transient Thread[] threads;
    public transient Thread initializer;
    public transient Handler handler;
    public transient File metadata;

    public DownloadMission(String[] urls, StoredFileHelper storage, char kind, Postprocessing psAlgorithm) {
        this.urls = urls;
        this.storage = storage;
        this.kind = kind;
        this.psAlgorithm = psAlgorithm;
        this.offsets = new long[urls.length];
    }

    public boolean isFinished() {
        return current >= urls.length && (psAlgorithm == null || psState == 2);
    }

    /**
     * Opens url with a Range header from start to end (end -1: to the end; start -1: no header)
     * and checks the answer.
     */
    HttpURLConnection openConnection(String url, long start, long end) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        if (start >= 0) {
            conn.setRequestProperty("Range", "bytes=" + start + "-" + (end >= 0 ? String.valueOf(end) : ""));
        }
        int code = conn.getResponseCode();
        if (code < 200 || code > 299 || code == 204) {
            conn.disconnect();
            throw new HttpError(code);
        }
        return conn;
    }

    /** Bytes of block i of the current url. */
    long blockLength(int i) {
        return Math.min((long) BLOCK_SIZE, length - offsets[current] - (long) i * BLOCK_SIZE);
    }

    /** Takes the next block no thread of this run has taken; -1 when none is left. */
    synchronized int nextBlock() {
        for (int i = 0; i < blocks.length; i++) {
            if (blocks[i] >= 0 && !blockFlags[i]) {
                blockFlags[i] = true;
                return i;
            }
        }
        return -1;
    }

    synchronized void blockDone(int i) {
        blocks[i] = -1;
        writeThisToFile();
    }

    synchronized void notifyProgress(long delta) {
        done += delta;
    }

    /**
     * Called when a download thread ends its part, and when nothing is left to download: the last
     * thread of a url moves on to the next url, then to post-processing, then ends the mission.
     */
    public synchronized void notifyFinished() {
        if (current < urls.length) {
            // a block thread may end before start() has put it in threads, so it is known by its class
            if (Thread.currentThread() instanceof DownloadRunnable && ++finishCount < threads.length) {
                return;
            }
            current++;
            if (current < urls.length) {
                offsets[current] = length;
                blocks = null;
                fallbackResumeOffset = 0;
                writeThisToFile();
                initializer = new DownloadInitializer(this);
                initializer.start();
                return;
            }
        }
        if (psAlgorithm != null && psState == 0) {
            threads = new Thread[]{new Thread(new MissionTask(this, 0))};
            threads[0].start();
            return;
        }
        running = false;
        if (metadata != null) metadata.delete();
        handler.obtainMessage(MESSAGE_FINISHED, this).sendToTarget();
    }

    void notifyError(Exception err) {
        int code = ERROR_UNKNOWN_EXCEPTION;
        if (err instanceof HttpError) code = ((HttpError) err).code;
        else if (err instanceof UnknownHostException) code = ERROR_UNKNOWN_HOST;
        else if (err instanceof ConnectException) code = ERROR_CONNECT_HOST;
        else if (err instanceof SocketTimeoutException) code = ERROR_TIMEOUT;
        notifyError(code, err);
    }

    /**
     * Stops the mission with the error; the other threads are stopped and the service told.
     */
    public synchronized void notifyError(int code, Exception err) {
        if (!running) return;
        errCode = code;
        errObject = err;
        running = false;
        interruptThreads();
        writeThisToFile();
        handler.obtainMessage(MESSAGE_ERROR, this).sendToTarget();
    }

    /** A url that can't be had any more ends the mission with that error. */
    public void handleError(int code) {
        notifyError(code, null);
    }

    void notifyPostProcessing(int state) {
        psState = state;
        writeThisToFile();
    }

    /**
     * Stops the threads and keeps what is written, so start() goes on from there. Post-processing
     * is not paused.
     */
    public void pauseDownload() {
        if (!running || psState == 1) return;
        running = false;
        interruptThreads();
        awaitThreads(10000);
        synchronized (this) {
            // a block cut short is fetched again, so only whole blocks count as done
            long segment = 0;
            if (blocks != null && blocks.length > 0) {
                for (int i = 0; i < blocks.length; i++) {
                    if (blocks[i] < 0) segment += blockLength(i);
                }
            } else if (blocks != null) {
                segment = fallbackResumeOffset;
            }
            if (current < urls.length) done = offsets[current] + segment;
            writeThisToFile();
        }
        handler.obtainMessage(MESSAGE_PAUSED, this).sendToTarget();
    }

    private void interruptThreads() {
        Thread self = Thread.currentThread();
        if (initializer != null && initializer != self) initializer.interrupt();
        if (threads != null) {
            for (Thread thread : threads) {
                if (thread != null && thread != self) thread.interrupt();
            }
        }
    }

    /** Waits, at most millis for each, for the threads of an earlier run to end. */
    public void awaitThreads(int millis) {
        Thread self = Thread.currentThread();
        try {
            if (initializer != null && initializer != self) initializer.join(millis);
            if (threads != null) {
                for (Thread thread : threads) {
                    if (thread != null && thread != self) thread.join(millis);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** What a MissionTask of a kind other than 0 runs: writes the state to metadata. */
    public void execute() {
        writeThisToFile();
    }

    public synchronized void writeThisToFile() {
        if (metadata == null) return;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(metadata))) {
            out.writeObject(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Stops the download, forgets its state and deletes its file (if it still has one). */
    @Override
    public boolean delete() {
        running = false;
        interruptThreads();
        if (metadata != null) metadata.delete();
        return super.delete();
    }

    static final class HttpError extends IOException {
        final int code;

        HttpError(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }
}
