package com.tormeria;

/**
 * Four-argument function that may throw checked exceptions.
 */
public interface Function4<T1, T2, T3, T4, R> {
    /**
     * Calculate a value based on the input arguments.
     *
     * @param t1 the first value
     * @param t2 the second value
     * @param t3 the third value
     * @param t4 the forth value
     * @return the result value
     * @throws Exception on error
     */
    @NonNullValue
    R apply(@NonNullValue T1 t1, @NonNullValue T2 t2, @NonNullValue T3 t3, @NonNullValue T4 t4) throws Exception;
}
