package com.tormeria;

/**
 * Signalled to the error handler when a subscriber gave no error callback.
 */
public final class OnErrorNotImplementedException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public OnErrorNotImplementedException(Throwable e) {
        super(e != null ? e.getMessage() : null, e != null ? e : new NullPointerException());
    }
}
