/*
 * Callback that takes one primitive long and may throw a checked Exception.
 */
package com.tormeria;

public interface ThrowingLongConsumer2 {

    void accept(long n1) throws Exception;
}
