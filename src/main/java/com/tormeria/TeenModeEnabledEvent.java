package com.tormeria;

/**
 * Posted on {@link AppConfig}'s bus when youth mode is turned on.
 */
public final class TeenModeEnabledEvent {
}
