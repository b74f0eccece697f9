/*
 * Functional callback that is handed a non-null CompletableObserver to drive.
 */
package com.tormeria;

@FunctionalInterface
public interface ActionCallback {
    void accept(@NonNullParam CompletableObserver observer);
}
