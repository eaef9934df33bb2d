package com.elbedex.videodownloadfree21.streams.io;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Random-access stream over a stored file: reads and writes at any position of the channel.
 * Closing it closes the channel and what owns it (a RandomAccessFile or a file descriptor).
 */
public class SharpStream implements Closeable {
    public final FileChannel channel;
    public final Closeable owner;

    public SharpStream(FileChannel channel, Closeable owner) {
        this.channel = channel;
        this.owner = owner;
    }

    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    /**
     * Returns -1 at the end of the file.
     */
    public int read(byte[] buffer, int offset, int count) throws IOException {
        return channel.read(ByteBuffer.wrap(buffer, offset, count));
    }

    public long skip(long amount) throws IOException {
        long skipped = Math.max(0, Math.min(amount, available()));
        channel.position(channel.position() + skipped);
        return skipped;
    }

    public long available() {
        try {
            return channel.size() - channel.position();
        } catch (IOException e) {
            return 0;
        }
    }

    public void write(byte[] buffer, int offset, int count) throws IOException {
        ByteBuffer buf = ByteBuffer.wrap(buffer, offset, count);
        while (buf.hasRemaining()) {
            channel.write(buf);
        }
    }

    public void seek(long offset) throws IOException {
        channel.position(offset);
    }

    /**
     * Cuts the file to the given length (0 empties it).
     */
    public void setLength(long length) throws IOException {
        channel.truncate(length);
    }

    @Override
    public void close() throws IOException {
        try {
            channel.close();
        } finally {
            owner.close();
        }
    }
}
