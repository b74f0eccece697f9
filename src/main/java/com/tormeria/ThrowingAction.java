package com.tormeria;

/**
 * A callback without arguments that may throw.
 */
@FunctionalInterface
public interface ThrowingAction {
    void run() throws Throwable;
}
