package com.tormeria;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The plain connection a WebSocketOutputStream sends its frames to.
 */
public interface PrimarySink {
    OutputStream openStream() throws IOException;
}
