package com.tormeria;

import java.io.IOException;

/**
 * Thrown when an archive entry or one of its records cannot be read (e.g. an unsupported AES version).
 */
public class ArchiveException extends IOException {

    public ArchiveException(String message) {
        super(message);
    }
}
