/*
 * Null-safe emptiness test: null and zero-length CharSequences both count as empty.
 */
package com.tormeria;

/**
 * 字符串工具类
 */
public final class StringUtils {

    public static boolean isNullOrEmpty(CharSequence string) {
        return string == null || string.length() == 0;
    }
}
