/*
 * Holds one static method whose body does nothing.
 */
package com.tormeria;

public final class PlaceholderUtils {
    public static void doNothing() {
    }
}
