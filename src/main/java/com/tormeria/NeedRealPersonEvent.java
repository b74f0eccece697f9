package com.tormeria;

/**
 * Posted when the server asks for real-person verification first.
 */
public final class NeedRealPersonEvent {
}
