package com.tormeria;

/**
 * Releases what an emitter holds when its subscriber goes away.
 */
@FunctionalInterface
public interface CancelAction {
    void run() throws Throwable;
}
