package com.tormeria;

/**
 * Implemented by callback consumers, to tell whether the caller gave an error action of its own.
 */
public interface CallbackMarker {

    boolean hasErrorHandler();
}
