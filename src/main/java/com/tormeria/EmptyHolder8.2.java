package com.tormeria;

/**
 * Has no members; only the type itself can be used.
 */
public final class EmptyHolder8 {
}
