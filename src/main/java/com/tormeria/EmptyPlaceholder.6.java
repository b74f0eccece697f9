package com.tormeria;

/**
 * It has no members and is final, so it cannot be subclassed.
 */
public final class EmptyPlaceholder {
}
