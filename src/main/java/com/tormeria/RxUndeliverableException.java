package com.tormeria;

/**
 * Wraps an error that could not be delivered to an observer; the original error is the cause.
 */
public final class RxUndeliverableException extends IllegalStateException {

    private static final long serialVersionUID = 1L;

    public RxUndeliverableException(Throwable cause) {
        super("The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with.", cause);
    }
}
