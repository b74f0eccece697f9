package com.tormeria;

/**
 * A callback without arguments; may throw.
 */
@FunctionalInterface
public interface Action {
    void run() throws Exception;
}
