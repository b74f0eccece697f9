package com.tormeria;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The secure connection a WebSocketOutputStream sends its frames to when it has no PrimarySink.
 */
public interface FallbackSink {
    OutputStream openStream() throws IOException;
}
