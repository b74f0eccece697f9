package com.tormeria;

/**
 * Array helpers.
 */
public final class ArrayUtils {

    /**
     * The values boxed, in the same order; an empty array gives an empty array.
     */
    public static Long[] toObjectArray(long[] values) {
        Long[] result = new Long[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }
}
