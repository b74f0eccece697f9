/*
 * Prepares text by trimming it and, unless a flag says otherwise, passing it through
 * StringUtils3.toLowerCase. escapeOnGet governs normalizeForGet and recycleIfNeeded, and
 * escapeOnSet governs normalizeForSet.
 */
package com.tormeria;

import javax.annotation.Nullable;

/**
 * Trims text and, unless configured otherwise, normalizes it.
 */
public class TextNormalizer {

    public final boolean escapeOnSet;
    public final boolean escapeOnGet;

    /**
     * RAW has both flags false, so both directions lowercase; SAFE only trims.
     */
    public static final TextNormalizer RAW = new TextNormalizer(false, false);
    public static final TextNormalizer SAFE = new TextNormalizer(true, true);

    public TextNormalizer(boolean escapeOnSet, boolean escapeOnGet) {
        this.escapeOnSet = escapeOnSet;
        this.escapeOnGet = escapeOnGet;
    }

    public TextNormalizer(TextNormalizer textNormalizer) {
        this(textNormalizer.escapeOnSet, textNormalizer.escapeOnGet);
    }

    /**
     * Always lowercases, whatever the flags, and null input throws from trim.
     */
    public static String normalizeText(String text) {
        return StringUtils3.toLowerCase(text.trim());
    }

    public String normalizeForGet(String text) {
        text = text.trim();
        return escapeOnGet ? text : StringUtils3.toLowerCase(text);
    }

    public String normalizeForSet(String text) {
        text = text.trim();
        return escapeOnSet ? text : StringUtils3.toLowerCase(text);
    }

    public boolean isEscapeOnGet() {
        return escapeOnGet;
    }

    public boolean isEscapeOnSet() {
        return escapeOnSet;
    }

    @Nullable
    public Recyclable recycleIfNeeded(@Nullable Recyclable buffer) {
        // Recycles only when escapeOnGet is false, yet returns the same reference either way.
        if (buffer != null && !escapeOnGet) {
            buffer.recycle();
        }

        return buffer;
    }
}
