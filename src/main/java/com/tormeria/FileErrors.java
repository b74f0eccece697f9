/*
 * Static factory that wraps a source string in a new FileSystemException and returns it without
 * throwing.
 */
package com.tormeria;

import java.nio.file.FileSystemException;

public final class FileErrors {
    public static FileSystemException create(final String source) {
        return new FileSystemException(source);
    }
}
