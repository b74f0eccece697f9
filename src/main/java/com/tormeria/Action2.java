package com.tormeria;

/**
 * A callback without arguments; may throw.
 */
@FunctionalInterface
public interface Action2 {
    void run() throws Exception;
}
