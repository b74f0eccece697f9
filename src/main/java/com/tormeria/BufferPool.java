/*
 * Keeps per-thread scratch arrays for chars and bytes, plus one CharsetDecoder per thread.
 * getChars and getBytes return the thread's cached array if its SoftReference still holds it and
 * it is at least the requested length; otherwise the matching allocate method makes a new one.
 * Requests up to 131072 elements are rounded up to a power of two of at least 1024 and become the
 * new cached array, while larger requests get an exact-size array that is not cached. Repeated
 * calls on one thread can return the same array, so a caller must finish with it before asking
 * again.
 */
package com.tormeria;

import java.lang.ref.SoftReference;
import java.nio.charset.CharsetDecoder;

public class BufferPool {
    public static final int CHAR_MAX_SHIFT = 17;
    /**
     * Held through a SoftReference so the collector may reclaim an idle buffer, after which
     * getChars sees null and allocates again.
     */
    public static final ThreadLocal<SoftReference<char[]>> charBufferCache = new ThreadLocal();
    public static final ThreadLocal<CharsetDecoder> decoderCache = new ThreadLocal();

    public static char[] allocateChars(int length) {
        if (length > 131072) {
            return new char[length];
        }
        char[] result = new char[roundUpPowerOfTwo(10, CHAR_MAX_SHIFT, length)];
        charBufferCache.set(new SoftReference<>(result));
        return result;
    }

    public static byte[] allocateBytes(int length) {
        if (length > BYTE_MAX_SIZE) {
            return new byte[length];
        }
        byte[] result = new byte[roundUpPowerOfTwo(BYTE_MIN_SHIFT, BYTE_MAX_SHIFT, length)];
        byteBufferCache.set(new SoftReference<>(result));
        return result;
    }

    public static void clearByteCache() {
        byteBufferCache.set(null);
    }

    public static void clearCharCache() {
        charBufferCache.set(null);
    }

    /**
     * Lengths below 1 << minShift get that minimum. Otherwise the bit width of length - 1 gives
     * the next power of two, so 1500 yields 2048 and 1024 stays 1024.
     */
    public static int roundUpPowerOfTwo(int minShift, int maxShift, int length) {
        if (length >>> minShift <= 0) {
            return 1 << minShift;
        }
        return 1 << (32 - Integer.numberOfLeadingZeros(length - 1));
    }

    /* byte cache */
    public static final int BYTE_MIN_SHIFT = 10;
    public static final int BYTE_MAX_SHIFT = 17;
    public static final int BYTE_MIN_SIZE = 1 << BYTE_MIN_SHIFT;
    public static final int BYTE_MAX_SIZE = 1 << BYTE_MAX_SHIFT;
    public static final ThreadLocal<SoftReference<byte[]>> byteBufferCache = new ThreadLocal<>();

    public static byte[] getBytes(int length) {
        SoftReference<byte[]> ref = byteBufferCache.get();
        if (ref == null) {
            return allocateBytes(length);
        }
        byte[] buffer = ref.get();
        if (buffer == null) {
            return allocateBytes(length);
        }
        if (buffer.length < length) {
            return allocateBytes(length);
        }
        return buffer;
    }

    public static char[] getChars(int length) {
        SoftReference<char[]> ref = charBufferCache.get();
        if (ref == null) {
            return allocateChars(length);
        }
        char[] buffer = ref.get();
        if (buffer == null) {
            return allocateChars(length);
        }
        if (buffer.length < length) {
            return allocateChars(length);
        }
        return buffer;
    }

    public static CharsetDecoder getDecoder() {
        CharsetDecoder decoder = decoderCache.get();
        if (decoder == null) {
            decoder = new DefaultCharsetDecoder();
            decoderCache.set(decoder);
        }
        return decoder;
    }

    public static final int CHAR_MIN_SHIFT = 10;
    public static final int CHAR_MIN_SIZE = 1 << CHAR_MIN_SHIFT;
    public static final int CHAR_MAX_SIZE = 1 << CHAR_MAX_SHIFT;
}
