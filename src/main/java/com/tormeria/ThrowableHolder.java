package com.tormeria;

/**
 * {@link AtomicThrowable} under the name some operators use.
 */
public final class ThrowableHolder extends AtomicThrowable {

    private static final long serialVersionUID = 1L;
}
