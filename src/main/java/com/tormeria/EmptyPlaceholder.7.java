package com.tormeria;

/**
 * Has no fields or methods and cannot be subclassed.
 */
public final class EmptyPlaceholder {
}
