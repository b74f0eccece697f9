/*
 * Receives a CompletableEmitter and may throw any Throwable while using it.
 */
package com.tormeria;

@FunctionalInterface
public interface ThrowingConsumer2 {
    void accept(@Rx3NonNull CompletableEmitter emitter) throws Throwable;
}
