package com.tormeria;

/**
 * Empty final class that declares no fields, methods or behavior.
 */
public final class PlaceholderThree {
}
