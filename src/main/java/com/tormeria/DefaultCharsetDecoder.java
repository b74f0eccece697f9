/*
 * A UTF-8 decoder that replaces bad input rather than failing. It passes its decode, flush and
 * reset steps on to the inner decoder.
 */
package com.tormeria;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * UTF-8 decoder kept per thread by BufferPool; malformed input is replaced instead of failing.
 */
public class DefaultCharsetDecoder extends CharsetDecoder {
    /**
     * The inner decoder keeps its own state between decodeLoop calls, so implReset must reset it
     * together with this decoder.
     */
    private final CharsetDecoder utf8 = StandardCharsets.UTF_8.newDecoder()
            .onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);

    public DefaultCharsetDecoder() {
        super(StandardCharsets.UTF_8, 1.0f, 1.0f);
    }

    @Override
    protected CoderResult decodeLoop(ByteBuffer in, CharBuffer out) {
        return utf8.decode(in, out, false);
    }

    @Override
    protected CoderResult implFlush(CharBuffer out) {
        // A final empty decode with endOfInput set to true lets the inner decoder deal with any
        // partial bytes it still holds before it flushes.
        utf8.decode(ByteBuffer.allocate(0), out, true);
        return utf8.flush(out);
    }

    @Override
    protected void implReset() {
        utf8.reset();
    }
}
