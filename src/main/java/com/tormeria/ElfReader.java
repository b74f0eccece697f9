/*
 * All three readers share read, which fills the buffer's first length bytes through positional
 * channel reads and then rewinds it. The buffer must therefore hold at least 8 bytes for readLong,
 * and the channel's own position is left unchanged.
 */
package com.tormeria;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads unsigned ELF fields at absolute file offsets; the caller's buffer gives the byte order.
 */
public class ElfReader {
    public final FileChannel channel;

    public ElfReader(FileChannel channel) {
        this.channel = channel;
    }

    /** Two-byte field, unsigned. */
    public int readHalf(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 2);
        // The mask widens the value without its sign, so a short of -2 becomes 65534.
        return buffer.getShort() & 0xFFFF;
    }

    /** Four-byte field, unsigned. */
    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    /** Eight-byte field. */
    public long readLong(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 8);
        return buffer.getLong();
    }

    private void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        long read = 0;
        // A positional read may return fewer bytes than asked, so the loop resumes at offset +
        // read until length bytes are in; a return of -1 means the file ended first.
        while (read < length) {
            int n = channel.read(buffer, offset + read);
            if (n == -1) {
                throw new EOFException();
            }
            read += n;
        }
        buffer.position(0);
    }
}
