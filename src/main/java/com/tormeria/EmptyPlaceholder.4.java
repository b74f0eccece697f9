package com.tormeria;

/**
 * A final class with no members, holding no state; it cannot be extended.
 */
public final class EmptyPlaceholder {
}
