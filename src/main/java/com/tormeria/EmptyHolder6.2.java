package com.tormeria;

/**
 * This class has no members, so it holds no state or behaviour.
 */
public final class EmptyHolder6 {
}
