package com.tormeria;

/**
 * Posted when the server refused a greeting: the greeting limit is reached.
 */
public final class IMGreetLimitedEvent {
}
