package com.tormeria;

/**
 * Posted when the session token is no longer valid.
 */
public final class TokenInvalidEvent {
}
