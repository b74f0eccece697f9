package com.tormeria;

/**
 * A final class with an empty body and no behavior.
 */
public final class Stub {
}
