package com.tormeria;

/**
 * Posted when the server refused a video call: too many calls refused.
 */
public final class IMVideoCallRefusedLimitedEvent {
}
