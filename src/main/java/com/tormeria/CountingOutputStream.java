/*
 * Wraps an output stream, forwarding every write and counting the bytes that pass through. When
 * the wrapped stream is a SegmentedOutputStream, position queries defer to it. Segment index, skip
 * and buffer size defer to it only when it also reports itself as buffered. Otherwise they fall
 * back to the byte count, 0, false or 0.
 */
package com.tormeria;

import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream
        extends OutputStream
        implements SegmentedOutput,
        AutoCloseable {

    public OutputStream out;
    public long count = 0;

    public CountingOutputStream(OutputStream out) {
        this.out = out;
    }

    @Override
    public void write(int b) throws IOException {
        // Single bytes go through the array overload, so every write path reaches the counting
        // method below.
        write(new byte[]{(byte) b});
    }

    @Override
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);

        // The count rises only after the delegate write returns, so a write that throws adds
        // nothing.
        count += len;
    }

    @Override
    public int getSegmentIndex() {
        int b = 0;

        // Only a buffered SegmentedOutputStream supplies an index; any other stream reports
        // segment 0.
        if (isBufferedStream()) {
            b = ((SegmentedOutputStream) out).getSegmentIndex();
        }

        return b;
    }

    public boolean trySkip(int size) throws ArchiveException {
        if (!isBufferedStream()) {
            return false;
        }

        return ((SegmentedOutputStream) out).trySkip(size);
    }

    @Override
    public long getPosition() throws IOException {
        // A SegmentedOutputStream supplies the position even when unbuffered; only other streams
        // fall back to the local byte count.
        if (out instanceof SegmentedOutputStream) {
            return ((SegmentedOutputStream) out).getPosition();
        } else {
            return count;
        }
    }

    public long getOffset() throws IOException {
        return getCursor();
    }

    public long getCursor() throws IOException {
        if (out instanceof SegmentedOutputStream) {
            return ((SegmentedOutputStream) out).getPosition();
        } else {
            return count;
        }
    }

    public long getBufferSize() {
        long bufferSize = 0;

        if (isBufferedStream()) {
            bufferSize = ((SegmentedOutputStream) out).getBufferSize();
        }

        return bufferSize;
    }

    public boolean isBufferedStream() {
        return (out instanceof SegmentedOutputStream) && ((SegmentedOutputStream) out).isBuffered();
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
