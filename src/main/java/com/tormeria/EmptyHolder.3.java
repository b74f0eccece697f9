package com.tormeria;

/**
 * A final class with no members, so it holds no state and cannot be subclassed.
 */
public final class EmptyHolder {
}
