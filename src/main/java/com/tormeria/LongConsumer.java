package com.tormeria;

/**
 * A lifecycle callback of the doOn operators; may throw.
 */
@FunctionalInterface
public interface LongConsumer {
    void run() throws Exception;
}
