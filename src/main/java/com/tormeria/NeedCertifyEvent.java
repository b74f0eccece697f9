package com.tormeria;

/**
 * Posted when the server asks the user to be certified first.
 */
public final class NeedCertifyEvent {
}
