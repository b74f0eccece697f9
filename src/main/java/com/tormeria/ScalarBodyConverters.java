/*
 * Retrofit converters that read a whole OkHttp response body as a string and turn it into a String
 * or a boxed primitive. Each nested class is stateless and exposes one shared instance. The
 * numeric parses use the standard valueOf methods, so malformed or out-of-range text throws
 * NumberFormatException rather than IOException.
 */
package com.tormeria;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/** Converters for text bodies. */
public final class ScalarBodyConverters {

    public static final class StringConverter implements Converter<ResponseBody, String> {

        public static final StringConverter instance = new StringConverter();

        @Override
        public String convert(ResponseBody body) throws IOException {
            // string() reads the whole body into memory and consumes it, so a body can be
            // converted only once.
            return body.string();
        }
    }

    public static final class BooleanConverter implements Converter<ResponseBody, Boolean> {

        public static final BooleanConverter instance = new BooleanConverter();

        @Override
        public Boolean convert(ResponseBody body) throws IOException {
            // Boolean.valueOf yields true only for true in any letter case; anything else, such as
            // yes or 1, yields false.
            return Boolean.valueOf(body.string());
        }
    }

    public static final class ByteConverter implements Converter<ResponseBody, Byte> {

        public static final ByteConverter instance = new ByteConverter();

        @Override
        public Byte convert(ResponseBody body) throws IOException {
            // The range is checked, so 200 throws because a byte holds only -128 to 127.
            return Byte.valueOf(body.string());
        }
    }

    public static final class CharacterConverter implements Converter<ResponseBody, Character> {

        public static final CharacterConverter instance = new CharacterConverter();

        @Override
        public Character convert(ResponseBody body) throws IOException {
            String value = body.string();
            // The body must be exactly one character. For example, ab fails with length 2 and an
            // empty body fails with length 0.
            if (value.length() != 1) {
                throw new IOException(
                        "Expected body of length 1 for Character conversion but was "
                                + value.length());
            }
            return value.charAt(0);
        }
    }

    public static final class DoubleConverter implements Converter<ResponseBody, Double> {

        public static final DoubleConverter instance = new DoubleConverter();

        @Override
        public Double convert(ResponseBody body) throws IOException {
            // Double.valueOf ignores leading and trailing whitespace, so 3.5 followed by a newline
            // still parses.
            return Double.valueOf(body.string());
        }
    }

    public static final class FloatConverter implements Converter<ResponseBody, Float> {

        public static final FloatConverter instance = new FloatConverter();

        @Override
        public Float convert(ResponseBody body) throws IOException {
            return Float.valueOf(body.string());
        }
    }

    public static final class IntegerConverter implements Converter<ResponseBody, Integer> {

        public static final IntegerConverter instance = new IntegerConverter();

        @Override
        public Integer convert(ResponseBody body) throws IOException {
            // Integer.valueOf does not trim whitespace, so a trailing newline makes it throw.
            return Integer.valueOf(body.string());
        }
    }

    public static final class LongConverter implements Converter<ResponseBody, Long> {

        public static final LongConverter instance = new LongConverter();

        @Override
        public Long convert(ResponseBody body) throws IOException {
            return Long.valueOf(body.string());
        }
    }

    public static final class ShortConverter implements Converter<ResponseBody, Short> {

        public static final ShortConverter instance = new ShortConverter();

        @Override
        public Short convert(ResponseBody body) throws IOException {
            // Values outside -32768 to 32767 throw NumberFormatException.
            return Short.valueOf(body.string());
        }
    }
}
