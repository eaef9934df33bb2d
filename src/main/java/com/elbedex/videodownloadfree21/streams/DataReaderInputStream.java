/*
 * Exposes a DataReader as an InputStream limited to reader.availableBytes. Each read or skip
 * subtracts the bytes it consumed, and at zero the stream reports end of data. Closing only zeroes
 * the budget and leaves the reader and its source open.
 */
package com.elbedex.videodownloadfree21.streams;

import java.io.IOException;
import java.io.InputStream;

class DataReaderInputStream extends InputStream {

    public final DataReader reader;

    public DataReaderInputStream(DataReader reader) {
        this.reader = reader;
    }

    public int available() {
        // Reports the remaining budget, not the number of bytes buffered.
        return reader.availableBytes;
    }

    public void close() {
        // The source is not closed; further reads simply return -1.
        reader.availableBytes = 0;
    }

    public boolean markSupported() {
        return false;
    }

    public int read() throws IOException {
        if (reader.availableBytes < 1) {
            return -1;
        }
        int read = reader.readByte();
        // The budget shrinks only when a byte was actually delivered.
        if (read >= 0) {
            reader.availableBytes--;
        }
        return read;
    }

    public long skip(long len) throws IOException {
        if (reader.availableBytes < 1) {
            return 0;
        }
        // The count is at most the int budget, so the cast keeps the value.
        int skipped = (int) reader.skipBytes(Math.min(len, reader.availableBytes));
        reader.availableBytes -= skipped;
        return skipped;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return this.read(buffer, 0, buffer.length);
    }

    public int read(byte[] buffer, int offset, int len) throws IOException {
        if (reader.availableBytes < 1) {
            return -1;
        }

        // The budget clamps the request: with 10 bytes left, a 64-byte read asks for at most 10.
        int read = reader.readBytes(buffer, offset, Math.min(reader.availableBytes, len));
        reader.availableBytes -= read;
        return read;
    }
}
