package com.tormeria;

/**
 * {@link IntQueueDisposable} under the name some operators use.
 */
public abstract class AtomicQueueDisposable<T> extends IntQueueDisposable<T> {

    private static final long serialVersionUID = 1L;
}
