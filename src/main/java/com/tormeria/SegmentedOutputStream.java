/*
 * Writes through a RandomAccessFile opened in rw mode. With a bufferSize of 0 or less, everything
 * goes to one file and only the byte count is kept. Otherwise write splits data so that no segment
 * exceeds bufferSize. When a segment is full, startNextSegment closes it, renames it to base.zNN
 * and reopens the original name, which is why the last segment keeps that name. Callers can use
 * trySkip to start a new segment before a record that would not fit.
 */
package com.tormeria;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Locale;

/**
 * Writes to a file; with a buffer size above 0 the output is split into segments of at most that
 * many bytes. A full segment is renamed to name.z01, name.z02, ... and writing goes on in the file.
 */
public class SegmentedOutputStream extends OutputStream implements SegmentedOutput {
    public final File file;
    public final long bufferSize;
    public RandomAccessFile raf;
    public int segmentIndex;
    public long bytesInSegment;

    public SegmentedOutputStream(File file, long bufferSize) throws FileNotFoundException {
        this.file = file;
        this.bufferSize = bufferSize;
        this.raf = new RandomAccessFile(file, "rw");
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        if (!isBuffered()) {
            raf.write(b, off, len);
            bytesInSegment += len;
            return;
        }
        while (len > 0) {
            // The check sits at the top of the loop. A segment that fills up exactly at the end of
            // a write stays open until more bytes arrive.
            if (bytesInSegment >= bufferSize) {
                startNextSegment();
            }
            // Example with bufferSize 100, 90 bytes already in the segment and len 25: a chunk of
            // 10 fills the segment, the next pass rolls over, and the remaining 15 bytes start the
            // new segment. The cast is exact because chunk is at most len.
            int chunk = (int) Math.min(len, bufferSize - bytesInSegment);
            raf.write(b, off, chunk);
            bytesInSegment += chunk;
            off += chunk;
            len -= chunk;
        }
    }

    /**
     * Starts the next segment when size bytes no longer fit in the current one; true if it did.
     */
    public boolean trySkip(int size) throws ArchiveException {
        if (size < 0) {
            throw new ArchiveException("negative buffer size: " + size);
        }
        // Example with bufferSize 100 and 90 bytes written: a size of 10 still fits (100 ≤ 100)
        // and returns false, while a size of 11 starts a new segment.
        if (!isBuffered() || bytesInSegment + size <= bufferSize) {
            return false;
        }
        try {
            startNextSegment();
        } catch (IOException e) {
            // The IOException is rethrown as an ArchiveException carrying only its message.
            throw new ArchiveException(e.getMessage());
        }
        return true;
    }

    public void startNextSegment() throws IOException {
        raf.close();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The dot must be past the first character. data.zip becomes data, and its first segment
        // is data.z01. A name such as .hidden keeps its whole name as the base.
        String base = dot > 0 ? name.substring(0, dot) : name;
        File segment = new File(file.getParentFile(),
                base + String.format(Locale.ROOT, ".z%02d", segmentIndex + 1));
        if (!file.renameTo(segment)) {
            throw new IOException("cannot rename " + file + " to " + segment);
        }
        // The reopened file has the original name and starts empty, because its earlier contents
        // were renamed away.
        raf = new RandomAccessFile(file, "rw");
        segmentIndex++;
        bytesInSegment = 0;
    }

    @Override
    public int getSegmentIndex() {
        return segmentIndex;
    }

    @Override
    public long getPosition() throws IOException {
        // The position is within the current segment file, so it drops back to 0 after each
        // rollover.
        return raf.getFilePointer();
    }

    public long getBufferSize() {
        return bufferSize;
    }

    public boolean isBuffered() {
        return bufferSize > 0;
    }

    @Override
    public void close() throws IOException {
        raf.close();
    }
}
