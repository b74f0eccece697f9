package com.tormeria;

/**
 * Posted when the server refused a message: too many unread messages.
 */
public final class IMUnreadLimitedEvent {
}
