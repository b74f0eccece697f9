package com.tormeria;

import java.io.IOException;

/**
 * An output that may be written as several segment files: which segment is being written, and the
 * position within it.
 */
public interface SegmentedOutput {
    int getSegmentIndex();

    long getPosition() throws IOException;
}
