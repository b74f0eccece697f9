package com.tormeria;

/**
 * Final and memberless, so it carries no state and no behaviour.
 */
public final class EmptyStub {
}
