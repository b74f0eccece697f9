package com.tormeria;

/**
 * Final and empty; it offers no members and no subclassing.
 */
public final class PlaceholderStub {
}
