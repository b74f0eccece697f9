package com.tormeria;

import java.io.IOException;

/** Converters for text bodies. */
public final class ScalarBodyConverters {

    /**
     * Each converter is stateless and shared through its static instance.
     */
    public static final class StringConverter implements BodyConverter<TextBody, String> {

        public static final StringConverter instance = new StringConverter();

        @Override
        public String convert(TextBody body) throws IOException {
            return body.string();
        }
    }

    public static final class BooleanConverter implements BodyConverter<TextBody, Boolean> {

        public static final BooleanConverter instance = new BooleanConverter();

        @Override
        public Boolean convert(TextBody body) throws IOException {
            // Boolean.valueOf never throws. Only "true", in any case, gives true. Anything else,
            // including padded text, gives false.
            return Boolean.valueOf(body.string());
        }
    }

    public static final class ByteConverter implements BodyConverter<TextBody, Byte> {

        public static final ByteConverter instance = new ByteConverter();

        @Override
        public Byte convert(TextBody body) throws IOException {
            // A non-numeric or out-of-range body, such as "128", throws NumberFormatException
            // rather than IOException.
            return Byte.valueOf(body.string());
        }
    }

    public static final class CharacterConverter implements BodyConverter<TextBody, Character> {

        public static final CharacterConverter instance = new CharacterConverter();

        @Override
        public Character convert(TextBody body) throws IOException {
            String value = body.string();
            // The body must be exactly one UTF-16 unit. Empty bodies fail, and so do characters
            // that need a surrogate pair.
            if (value.length() != 1) {
                throw new IOException(
                        "Expected body of length 1 for Character conversion but was "
                                + value.length());
            }
            return value.charAt(0);
        }
    }

    public static final class DoubleConverter implements BodyConverter<TextBody, Double> {

        public static final DoubleConverter instance = new DoubleConverter();

        @Override
        public Double convert(TextBody body) throws IOException {
            // Double.valueOf trims whitespace and accepts "NaN" and "Infinity". Malformed text
            // throws NumberFormatException.
            return Double.valueOf(body.string());
        }
    }

    public static final class FloatConverter implements BodyConverter<TextBody, Float> {

        public static final FloatConverter instance = new FloatConverter();

        @Override
        public Float convert(TextBody body) throws IOException {
            return Float.valueOf(body.string());
        }
    }

    public static final class IntegerConverter implements BodyConverter<TextBody, Integer> {

        public static final IntegerConverter instance = new IntegerConverter();

        @Override
        public Integer convert(TextBody body) throws IOException {
            // Surrounding whitespace or overflow, such as "2147483648", throws
            // NumberFormatException.
            return Integer.valueOf(body.string());
        }
    }

    public static final class LongConverter implements BodyConverter<TextBody, Long> {

        public static final LongConverter instance = new LongConverter();

        @Override
        public Long convert(TextBody body) throws IOException {
            return Long.valueOf(body.string());
        }
    }

    public static final class ShortConverter implements BodyConverter<TextBody, Short> {

        public static final ShortConverter instance = new ShortConverter();

        @Override
        public Short convert(TextBody body) throws IOException {
            return Short.valueOf(body.string());
        }
    }
}
