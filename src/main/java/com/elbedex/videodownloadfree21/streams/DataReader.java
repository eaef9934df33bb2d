/*
 * Reads bytes and big-endian integers from a SharpStream through a 128 KiB buffer, tracking how
 * many bytes have been consumed in position. All reads go through fillBuffer, which refills the
 * buffer only when bufferOffset reaches its end. Once the source returns nothing, bufferedCount
 * stays at -1 and every later read or skip reports end of data. Multi-byte reads go through
 * readFully, which leaves unsigned byte values in arrayShort for readInt, readLong and readShort
 * to combine.
 */
package com.elbedex.videodownloadfree21.streams;

import com.elbedex.videodownloadfree21.streams.io.SharpStream;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class DataReader {

    /**
     * Not changed here; DataReaderInputStream uses it as a byte budget and decrements it.
     */
    public int availableBytes;
    public int bufferOffset;
    /**
     * Unread bytes in buffer starting at bufferOffset; -1 marks the end of the source.
     */
    public int bufferedCount;
    /**
     * Holds readFully's bytes as values from 0 to 255, so readFully's count must not exceed 8.
     */
    public final short[] arrayShort = new short[8];
    public final SharpStream source;
    public final byte[] buffer = new byte[128 * 1024];
    public long position = 0;
    public InputStream baseStream;

    public DataReader(SharpStream source) {
        this.source = source;
        // Starting at the buffer's end makes the first fillBuffer call read from the source.
        bufferOffset = buffer.length;
    }

    public final boolean hasAvailable() {
        return bufferedCount > 0 || source.available() > 0;
    }

    /**
     * Returns true when no byte can be read. If the buffer is drained but bufferOffset is short of
     * the end, it returns true without reading the source.
     */
    public final boolean fillBuffer() throws IOException {
        if (bufferedCount < 0) {
            return true;
        }

        if (bufferOffset >= buffer.length) {
            if ((bufferedCount = source.read(buffer)) < 1) {
                bufferedCount = -1;
                return true;
            }
            bufferOffset = 0;
        }
        return bufferedCount < 1;
    }

    public final void readFully(int count) throws IOException {
        byte[] array = new byte[count];
        int read = readBytes(array, 0, count);
        if (read != count) {
            int missing = count - read;
            throw new EOFException("Truncated stream, missing " + missing + " bytes");
        } else {
            for (int i = 0; i < count; i++) {
                // The mask stops sign extension: byte 0xFF becomes 255, not -1.
                arrayShort[i] = (short) (0xff & array[i]);
            }
        }
    }

    public final int readByte() throws IOException {
        if (fillBuffer()) {
            return -1;
        }

        position++;
        bufferedCount--;
        return 0xff & buffer[bufferOffset++];
    }

    public final int readBytes(byte[] data, int offset, int len) throws IOException {
        if (bufferedCount < 0) {
            return -1;
        }

        int total = 0;
        // A request of at least the buffer's size drains what is buffered, then reads the rest
        // from the source in one call, which may return fewer bytes.
        if (len >= buffer.length) {
            if (bufferedCount > 0) {
                System.arraycopy(buffer, bufferOffset, data, offset, bufferedCount);
                bufferOffset += bufferedCount;
                offset += bufferedCount;
                len -= bufferedCount;
                total = bufferedCount;
                bufferedCount = 0;
            }
            // use the base stream directly
            total += Math.max(source.read(data, offset, len), 0);
        } else {
            // A smaller request copies from the buffer and refills it until len is met or the data
            // ends.
            while (len > 0 && fillBuffer() == false) {
                int adjust = Math.min(bufferedCount, len);
                System.arraycopy(buffer, bufferOffset, data, offset, adjust);
                bufferOffset += adjust;
                bufferedCount -= adjust;
                total += adjust;
                offset += adjust;
                len -= adjust;
            }
        }

        position += total;
        return total;
    }

    public final int readInt() throws IOException {
        readFully(4);
        // Big-endian: bytes 00 00 01 02 give 258.
        return arrayShort[0] << 24
                | arrayShort[1] << 16
                | arrayShort[2] << 8
                | arrayShort[3];
    }

    public final long readLong() throws IOException {
        readFully(8);
        return ((long) arrayShort[0] << 56)
                | ((long) arrayShort[1] << 48)
                | ((long) arrayShort[2] << 40)
                | ((long) arrayShort[3] << 32)
                | ((long) arrayShort[4] << 24)
                | (arrayShort[5] << 16)
                | (arrayShort[6] << 8)
                | arrayShort[7];
    }

    public final short readShort() throws IOException {
        readFully(2);
        // The cast keeps 16 bits as a signed value, so bytes FF FE give -2.
        return (short) (arrayShort[0] << 8 | arrayShort[1]);
    }

    public final long skipBytes(long count) throws IOException {
        if (bufferedCount < 0) {
            return 0;
        }

        long skipped;
        // An empty buffer skips in the source. A count smaller than what is buffered only moves
        // the offset. Otherwise the buffer is drained: with 100 bytes buffered, skipping 300 gives
        // 100 plus source.skip(200), and the offset is reset so the next read refills.
        if (bufferedCount == 0) {
            skipped = source.skip(count);
        } else if (bufferedCount > count) {
            bufferedCount -= (int) count;
            bufferOffset += (int) count;
            skipped = count;
        } else {
            skipped = bufferedCount + source.skip(count - bufferedCount);
            bufferedCount = 0;
            bufferOffset = buffer.length;
        }

        position += skipped;
        return skipped;
    }
}
