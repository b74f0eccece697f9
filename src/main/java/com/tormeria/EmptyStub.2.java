package com.tormeria;

/**
 * Final and empty: it cannot be subclassed and declares nothing.
 */
public final class EmptyStub {
}
