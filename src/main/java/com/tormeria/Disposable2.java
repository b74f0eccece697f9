package com.tormeria;

/**
 * A resource or subscription that can be released once.
 */
public interface Disposable2 {

    void dispose();

    boolean isDisposed();
}
