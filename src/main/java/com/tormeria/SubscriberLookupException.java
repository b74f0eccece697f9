package com.tormeria;

/**
 * A handler that an index names could not be found on its class.
 */
public class SubscriberLookupException extends RuntimeException {
    public SubscriberLookupException(String message, Throwable cause) {
        super(message, cause);
    }
}
