package com.tormeria;

/**
 * When a concatenating operator reports an error: at once, or after all sources have ended.
 */
public enum ErrorMode {
    IMMEDIATE,
    END
}
