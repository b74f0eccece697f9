package com.tormeria;

/**
 * Signalled when a value is due but the subscriber has not requested it.
 */
public final class MissingRequestsException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public MissingRequestsException(String message) {
        super(message);
    }
}
